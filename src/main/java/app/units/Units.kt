package app.units

import util.MathUtils

/** Pixels for the given dp on this display. */
fun dpToPx(dp: Float): Float = MathUtils.dpToPx(dp)
