package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.view.View
import android.view.WindowManager

/** A small view (the close button) laid over the sign-in tab through the window manager. */
class OverlayViewHelper(val width: Int, val height: Int) {
    var context: Context? = null
    var windowManager: WindowManager? = null
    var xPosition: Int = 0
    var yPosition: Int = 0
    var gravity: Int = 0
    var view: View? = null
}

/** The overlay of the tab that is open. */
object OverlayViewRegistry {
    var current: OverlayViewHelper? = null
        private set

    fun register(helper: OverlayViewHelper) {
        current = helper
    }
}
