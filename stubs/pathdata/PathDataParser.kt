// Stand-in for the step of Compose's vector parser that turns a path string into path nodes, under the name
// the inlined parser gives it, pathdata.PathDataParser: hands on to the real PathParser.
package pathdata

import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.graphics.vector.PathParser

object PathDataParser {
    @JvmStatic
    fun parse(parser: PathParser, pathData: String): List<PathNode> = parser.pathStringToNodes(pathData)
}
