package dimensions

import util.MathUtils

/** This many dp in pixels, at the screen's density. */
val Float.dp: Float
    get() = MathUtils.dpToPx(this)
