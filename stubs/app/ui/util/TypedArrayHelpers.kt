// Stand-in for androidx.core's TypedArrayUtils as the inlined vector parser in ComposeUtils calls it,
// app.ui.util.TypedArrayHelpers: each member hands on to the real TypedArrayUtils.
package app.ui.util

import android.content.res.ColorStateList
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import androidx.core.content.res.ComplexColorCompat
import androidx.core.content.res.TypedArrayUtils
import org.xmlpull.v1.XmlPullParser

object TypedArrayHelpers {
    @JvmStatic
    fun obtainAttributes(res: Resources, theme: Resources.Theme?, set: AttributeSet, attrs: IntArray): TypedArray =
        TypedArrayUtils.obtainAttributes(res, theme, set, attrs)

    @JvmStatic
    fun hasAttribute(parser: XmlPullParser, attrName: String): Boolean = TypedArrayUtils.hasAttribute(parser, attrName)

    /** The named complex colour (a colour, a colour state list or a gradient), 0 when absent. */
    @JvmStatic
    fun getNamedComplexColor(
        a: TypedArray,
        parser: XmlPullParser,
        theme: Resources.Theme?,
        attrName: String,
        resId: Int,
    ): ComplexColorCompat = TypedArrayUtils.getNamedComplexColor(a, parser, theme, attrName, resId, 0)

    /** The vector's tint (attribute "tint", index 1) as a colour state list. */
    @JvmStatic
    fun getTintColorStateList(a: TypedArray, parser: XmlPullParser, theme: Resources.Theme?): ColorStateList? =
        TypedArrayUtils.getNamedColorStateList(a, parser, theme, "tint", 1)
}
