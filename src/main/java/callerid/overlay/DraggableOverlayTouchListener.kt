/*
 * Drives the caller ID overlay window by touch. Every event first goes to a GestureDetectorCompat
 * wrapping CallerIdGestureListener, and only the events it does not handle reach the drag code
 * here. The first move of a gesture fixes the axis. A horizontal drag slides and fades the view,
 * and on release either throws it off screen or targets 0. A vertical drag moves the window
 * through WindowManager and stores its y in CallLogPrefs. swipeHelper is shared with the gesture
 * listener so both know whether a swipe-away has started.
 */
package callerid.overlay

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.media.session.a_2
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.compose.ui.text.platform.h_2
import androidx.core.view.GestureDetectorCompat
import app.braralix.CallLogPrefs
import app.data.PayloadHolder
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.CallerIdUtils

@SuppressLint("ClickableViewAccessibility")
class DraggableOverlayTouchListener(
    context: Context,
    val overlayView: View,
    val windowManager: WindowManager,
    val layoutParams: WindowManager.LayoutParams,
    val callback: h_2?
) : View.OnTouchListener {

    val swipeHelper: PayloadHolder = PayloadHolder(this, 1)
    val gestureDetector: GestureDetectorCompat = GestureDetectorCompat(context, CallerIdGestureListener(context, swipeHelper, callback))
    /**
     * initialY is the window y at ACTION_DOWN, and the start points use raw screen coordinates, so
     * moving the window does not shift the reference point.
     */
    var initialY = 0
    var dragDirection = 0
    var dragAxis = 0
    var touchStartX = 0f
    var touchStartY = 0f
    var hasReportedMove = false

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        if (event == null) return true
        val detector = gestureDetector
        val handled = detector.onTouchEvent(event)
        if (handled) return true
        if (view == null) return true

        val action = event.actionMasked
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                dragAxis = 0
                dragDirection = 0
                initialY = layoutParams.y
                touchStartX = event.rawX
                touchStartY = event.rawY
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX - touchStartX
                val moveY = event.rawY - touchStartY

                // 1 = horizontal drag, 2 = vertical drag
                if (dragAxis == 0) {
                    val absX = Math.abs(moveX)
                    val absY = Math.abs(moveY)
                    if (absX == 0f && absY == 0f) {
                        dragAxis = 0
                    } else {
                        dragAxis = if (absX > absY) 1 else 2
                    }
                }

                // 1 = towards the left, 2 = towards the right
                if (dragDirection == 0) {
                    // dragDirection stays 0 while moveX is 0, so it is decided at the first move
                    // with horizontal travel.
                    var dir = 0
                    if (moveX < 0f) {
                        dir = 1
                    } else if (moveX > 0f) {
                        dir = 2
                    }
                    dragDirection = dir
                }

                val axis = dragAxis
                if (axis != 0) {
                    if (axis == 1) {
                        val currentX = view.x
                        if (currentX == moveX) return true

                        // Alpha drops by 0.01 for each move that carries the view further in the
                        // first direction and rises by 0.01 otherwise, so dragging left and then
                        // back right fades the view and then restores it.
                        if (dragDirection == 1 && view.x > moveX || dragDirection == 2 && view.x < moveX) {
                            view.alpha = view.alpha - 0.01f
                        } else {
                            view.alpha = view.alpha + 0.01f
                        }
                        view.x = moveX
                    } else {
                        // The window goes to its start y plus the finger's vertical travel, and
                        // every move saves that y to preferences.
                        val newTop = (initialY + moveY).toInt()
                        layoutParams.y = newTop

                        val prefs = CallLogPrefs.sharedPreferences
                        val editor = prefs.edit()
                        val topVal = layoutParams.y
                        val put = editor.putInt("callerIdViewYAxisPosition", topVal)
                        put.apply()

                        val wm = windowManager
                        val params = layoutParams
                        wm.updateViewLayout(overlayView, params)

                        // hasReportedMove is never cleared in this class, so event 21 is logged
                        // only once per listener.
                        if (!hasReportedMove) {
                            CallerEventTracker.logCallerIdEvent(21, null)
                            hasReportedMove = true
                        }
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (dragAxis == 1) {
                    val upDeltaX = event.rawX - touchStartX
                    var targetX = 0f
                    var cb: h_2? = null

                    if (upDeltaX > 0f) {
                        // A release commits the swipe only past half the screen width, using
                        // integer division. On a 1080 px screen, +600 gives targetX 1080 with the
                        // callback, while -300 is above -540 and keeps targetX 0 with no callback.
                        // A delta of exactly 0 takes the left branch and also stays at 0.
                        val threshold = CallerIdUtils.getScreenWidth(view.context) / 2
                        if (upDeltaX > threshold) {
                            targetX = CallerIdUtils.getScreenWidth(view.context).toFloat()
                            cb = callback
                        }
                    } else {
                        val negThreshold = -(CallerIdUtils.getScreenWidth(view.context) / 2)
                        if (!(upDeltaX > negThreshold)) {
                            targetX = -CallerIdUtils.getScreenWidth(view.context).toFloat()
                            cb = callback
                        }
                    }

                    val constraintTest = targetX.compareTo(0f)
                    val flag = !(constraintTest == 0)
                    // CallerIdGestureListener reads this flag and skips its tap handling while it
                    // is true.
                    swipeHelper.flag = flag
                    a_2.A(view, targetX, cb, 8)

                    CallerEventTracker.logCallerIdEvent(18, null)
                }
            }
        }
        return true
    }
}
