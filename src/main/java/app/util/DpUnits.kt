package app.util

import util.MathUtils

/** Pixels for this many dp on this display. */
fun Float.dpToPx(): Float = MathUtils.dpToPx(this)
