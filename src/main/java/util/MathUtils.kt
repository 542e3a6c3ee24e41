package util

import android.content.res.Resources
import kotlin.math.roundToInt

/** Unit conversions for the list widgets: dp values of the UI models to pixels of this display. */
object MathUtils {

    /** Pixels for the given dp, rounded to the nearest whole pixel. */
    @JvmStatic
    fun dpToPx(dp: Float): Float = (dp * Resources.getSystem().displayMetrics.density).roundToInt().toFloat()

    @JvmStatic
    fun round(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun roundValue(dp: Float): Float = dpToPx(dp)

    @JvmStatic
    fun scale(dp: Float): Float = dpToPx(dp)
}
