/*
 * Turns gestures on the caller ID overlay into actions: a fast horizontal fling hands the overlay
 * view to a_2.A with a target x and, when a side was chosen, dismissCallback, and a tap opens the
 * caller's record in the CRM app and then dismisses the overlay. It gets its events from
 * DraggableOverlayTouchListener and shares touchHelper with it. touchHelper.target is that
 * listener, and touchHelper.flag is set by both classes and records whether a swipe-away has
 * started, so a tap does nothing once one has.
 */
package callerid.overlay

import com.zoho.zcaller.ApplicationClass
import android.content.ActivityNotFoundException
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.support.v4.media.session.a_2
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.compose.ui.text.platform.h_2
import app.analytics2.RowIdPair
import app.data.PayloadHolder
import app.tasks.SwitchTask
import calls.model.AppConstants
import com.zoho.mobile.callerdetails.task.CallStateReceiver
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.PermissionUtils
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper

class CallerIdGestureListener(
    val context: Context,
    val touchHelper: PayloadHolder,
    val dismissCallback: h_2?
) : GestureDetector.SimpleOnGestureListener() {

    /**
     * Both are pixels (and pixels per second for speed) and both must be exceeded, so a 150 px
     * move at 300 px/s counts as a fling while a 150 px move at 80 px/s does not.
     */
    val swipeThreshold = 100
    val minFlingVelocity = 100

    override fun onFling(
        event: MotionEvent?,
        event2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        if (event == null) return false
        val combinedX = event2.x - event.x
        val gapX = event.x - event2.x
        val absVelocityX = Math.abs(velocityX)
        val touchListener = touchHelper.target
        // Only horizontal drags are handled here; returning false for the rest lets onTouch run
        // its own vertical-move code for the event.
        if ((touchListener as DraggableOverlayTouchListener).dragAxis != 1) return false
        var targetX = 0f
        var animCallback: h_2? = null
        if (combinedX > swipeThreshold && absVelocityX > minFlingVelocity) {
            animCallback = dismissCallback
            targetX = CallerIdUtils.getScreenWidth(context).toFloat()
        } else if (gapX > swipeThreshold && absVelocityX > minFlingVelocity) {
            animCallback = dismissCallback
            targetX = -CallerIdUtils.getScreenWidth(context).toFloat()
        }
        // The flag is true only when a side was chosen; a horizontal fling under the thresholds
        // leaves targetX at 0 with a null callback, so the tap path stays open.
        touchHelper.flag = !(targetX.compareTo(0f) == 0)
        val target = touchHelper.target
        val overlayView = (target as DraggableOverlayTouchListener).overlayView
        a_2.A(overlayView, targetX, animCallback, 8)
        return true
    }

    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (!touchHelper.flag) {
            CallerEventTracker.logCallerIdEvent(17, null)
            val receiver = CallerIdUtils.callReceiver
            if (receiver != null) {
                try {
                    val hostView = CallerIdUtils.hostView
                    val layout = hostView as? CallerIdLayout
                    if (layout != null) {
                        val details = layout.callerIdDetails
                        val pair = RowIdPair.DEFAULT
                        val module = details.moduleName
                        val text = details.recordId
                        // The link carries the record id and module, for example
                        // operation=open_caller_details&recordId=42&module=Contacts; a null module
                        // is passed as an empty module argument.
                        val query = "operation=open_caller_details&recordId=$text&module=$module"
                        CallHelper.openCrmApp(pair, module ?: "", query)
                    }
                } catch (e: ActivityNotFoundException) {
                    val args = arrayOf(AppConstants.current.productName)
                    val message = ApplicationClass.instance.getString(R.string.customer_app_not_installed, *args)
                    // The missing-app message is posted to the main looper, so the SwitchTask runs
                    // on the main thread.
                    Handler(Looper.getMainLooper()).post(SwitchTask(message, 21))
                } catch (e: Exception) {
                    CallHelper.postToast(R.string.contacts_cannot_access_notifications)
                }
            }
            // Fails if the customization data has not been set yet
            PermissionUtils.callerIdCustomizationData
            if (dismissCallback != null) {
                (dismissCallback.u as CallStateReceiver).dismissOverlay()
            }
        }
        return true
    }
}
