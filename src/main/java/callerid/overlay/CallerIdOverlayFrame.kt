/*
 * Builds the system-overlay caller ID view for an unknown caller, inflating
 * layout_caller_id_system_overlay into itself once the UI customization has been read.
 */
package callerid.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.callerid.UnknownCallerIdDetails
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.R
import android.view.ContextThemeWrapper

@SuppressLint("ViewConstructor")
class CallerIdOverlayFrame(
    context: Context,
    val callerIdDetails: UnknownCallerIdDetails
) : FrameLayout(context) {
    init {
        // Fails if the UI customization has not been set yet
        PermissionUtils.callerDetailsUICustomization
        // Inflating through this themed wrapper makes the layout's views resolve their attributes
        // from the incoming-call notch style rather than from the passed context's theme.
        val contextWrapper = ContextThemeWrapper(context, R.style.zcaller__modern_notch_theme_incoming)
        val layoutInflater = LayoutInflater.from(contextWrapper)
        layoutInflater.inflate(R.layout.layout_caller_id_system_overlay, this, true)
    }
}
