package callerid.overlay

import android.view.View
import androidx.compose.ui.text.platform.h_2
import com.zoho.mobile.callerdetails.task.CallStateReceiver

class DeferredAction(val target: Any?, val type: Int) {

    /**
     * Type 0 dismisses the overlay and type 1 restores full opacity. (The other types of the
     * merged class are in DeferredActionLibraryRoles.kt.)
     */
    fun apply(value: Float) {
        when (type) {
            0 -> {
                val animation = target as h_2?
                if (animation != null) {
                    (animation.u as CallStateReceiver).dismissOverlay()
                }
            }
            1 -> {
                val view = target as View
                view.alpha = 1f
            }
        }
    }
}
