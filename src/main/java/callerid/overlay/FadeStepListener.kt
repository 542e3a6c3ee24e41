package callerid.overlay

import android.view.View
import anim.ProgressListener

// Mode 0 fades the view out step by step, any other mode fades it in.
class FadeStepListener(val view: View, val mode: Int) : ProgressListener {
    /**
     * Each tick moves alpha by 0.05, so twenty ticks span the full 0 to 1 range.
     */
    override fun onProgress(value: Float) {
        when (mode) {
            0 -> view.alpha = view.alpha - 0.05f
            else -> view.alpha = view.alpha + 0.05f
        }
    }
}
