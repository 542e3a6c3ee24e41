// Stand-in for androidx.core's TypedArrayUtils under the name the code gives it, resparse.TypedArrays:
// each member hands on to the real TypedArrayUtils.
package resparse

import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

object TypedArrays {
    @JvmStatic
    fun obtain(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs)

    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean = TypedArrayUtils.hasAttribute(parser, attrName)
}
