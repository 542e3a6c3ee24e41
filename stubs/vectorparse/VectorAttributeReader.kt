// Stand-in for Compose's AndroidVectorParser (internal to compose-ui) under the name the inlined vector
// parser gives it, vectorparse.VectorAttributeReader: the XML parser, the configurations the read
// attributes depend on, the path parser that is reused for each path, and the named float read.
package vectorparse

import android.content.res.TypedArray
import androidx.compose.ui.graphics.vector.PathParser
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

class VectorAttributeReader(@JvmField val parser: XmlPullParser, var config: Int = 0) {
    @JvmField
    val pathParser = PathParser()

    fun updateConfig(resConfig: Int) {
        config = config or resConfig
    }

    fun getNamedFloat(a: TypedArray, attrName: String, resId: Int, defaultValue: Float): Float {
        val result = TypedArrayUtils.getNamedFloat(a, parser, attrName, resId, defaultValue)
        updateConfig(a.changingConfigurations)
        return result
    }
}
