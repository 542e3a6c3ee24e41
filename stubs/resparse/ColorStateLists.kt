// Stand-in for androidx.core's ColorStateListInflaterCompat under the name the code gives it,
// resparse.ColorStateLists: inflates a <selector> from the parser, handing on to the real inflater.
package resparse

import android.content.res.ColorStateList
import android.content.res.Resources
import android.util.AttributeSet
import androidx.core.content.res.ColorStateListInflaterCompat
import org.xmlpull.v1.XmlPullParser

object ColorStateLists {
    @JvmStatic
    fun inflate(res: Resources, parser: XmlPullParser, attrs: AttributeSet, theme: Resources.Theme?): ColorStateList =
        ColorStateListInflaterCompat.createFromXmlInner(res, parser, attrs, theme)
}
