/*
 * Receives call-state broadcasts and manages a single floating caller-id overlay drawn over other
 * apps. onReceive passes each intent to CallStateProcessor. addCallerIdToWindowManager starts a
 * CallerIdLookupTask. setCallerId turns caller data into a view, then either replaces the shown
 * overlay or adds a new one through addCallerIdView. State is shared through CallerIdUtils:
 * hostView holds the overlay on screen, isCallerIdRemoveActionStarted marks a removal that is
 * pending, and callerIdView holds one queued update that removeCallerIdView replays after removing
 * the view. windowManager must be assigned before any view is added or removed.
 */
package com.zoho.mobile.callerdetails.task

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.text.platform.h_2
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.util.CallerEventTracker
import com.zoho.mobile.callerdetails.util.CallerIdUtils
import com.zoho.mobile.callerdetails.util.PendingCallerIdHandler
import com.zoho.mobile.callerdetails.util.PermissionUtils
import lookup.CallerIdLookupRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.callerid.CallSummary
import app.callerid.CallerIdDetails
import app.callerid.CallType
import app.callerid.UnknownCallerIdDetails
import callerid.overlay.CallerIdLayout
import callerid.overlay.CallerIdOverlayFrame
import callerid.overlay.DraggableOverlayTouchListener
import app.braralix.CallLogPrefs

class CallStateReceiver : BroadcastReceiver() {

    /**
     * Must be set before addCallerIdView or removeCallerIdView runs with a view; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var windowManager: WindowManager

    /**
     * Passed to DraggableOverlayTouchListener for every overlay that addCallerIdView attaches.
     */
    val onRemoveCallerIdViewListener = h_2(this, 8)

    companion object {
        // Used as the overlay's vertical offset when no position has been saved.
        const val defaultCode: Int = 0
    }

    // Bundles the lookup into a request whose handler is bound to the main looper, and keeps the
    // task in CallerIdUtils before it executes.
    fun addCallerIdToWindowManager(
        context: Context,
        number: String,
        timestamp: Long,
        action: String?,
        callType: CallType
    ) {
        // Captured before the lookup starts and may be null when no overlay is showing.
        val hostView = CallerIdUtils.hostView
        CallerIdUtils.notifyReceived("addCallerIdToWindowManager -> addCallerIdIfDataAvailable")
        // Views may be touched only on the main thread, so any work posted through this handler
        // runs there.
        val handler = Handler(Looper.getMainLooper())

        val params = CallerIdLookupRequest()
        params.receiver = this
        params.context = context
        params.phoneNumber = number
        params.callType = callType
        params.view = hostView
        params.handler = handler

        val fragment = CallerIdLookupTask(params, timestamp, number)
        // The request and the task refer to each other, so code holding either one can reach the
        // other.
        params.task = fragment
        CallerIdUtils.lookupTask = fragment
        fragment.execute(action)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addCallerIdView(context: Context, view: View) {
        val frameLayout = view
        // The overlay spans the full width and wraps its content in height.
        // TYPE_APPLICATION_OVERLAY needs the draw-over-other-apps permission.
        // FLAG_SHOW_WHEN_LOCKED lets the overlay appear on the lock screen, and FLAG_NOT_FOCUSABLE
        // leaves key input to the app underneath.
        val params = WindowManager.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                        or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT
            ).apply {
                // Restores the saved vertical offset so the overlay reappears where it was last
                // placed; the offset is 0 when nothing is stored.
                y = CallLogPrefs.getPreferences().getInt(
                    "callerIdViewYAxisPosition",
                    defaultCode
                )
            }

        // The listener gets the same params object that is passed to addView, so its changes apply
        // to this overlay window.
        frameLayout.setOnTouchListener(
            DraggableOverlayTouchListener(
                context,
                frameLayout,
                windowManager,
                params,
                onRemoveCallerIdViewListener
            )
        )
        windowManager.addView(view, params)
        frameLayout.visibility = View.VISIBLE

        android.support.v4.media.session.a_2.A(frameLayout, 0.0f, null, 12)

        // Marks this view as the one overlay on screen and records when it was shown; later
        // removals and replacements use this shared state.
        CallerIdUtils.hostView = frameLayout
        CallerIdUtils.timestamp = System.currentTimeMillis()
        // When the call ended during the lookup, schedule removal of the new overlay 3000 ms later. The remove
        // flag is set now, so setCallerId calls made in the meantime are queued and shown once the
        // view is gone. The flag is reset so this happens once.
        if (CallerIdUtils.isCallDisconnectedDuringDataFetch) {
            CallerIdUtils.notifyReceived("removeCallerIdFromWindowManager entered")
            if (CallerIdUtils.hostView != null) {
                val timestamp = System.currentTimeMillis()
                CallerIdUtils.isCallerIdRemoveActionStarted = true
                Handler(Looper.getMainLooper()).postDelayed(
                    CallerIdRemovalTask(timestamp, this@CallStateReceiver),
                    3000L
                )
            }
            CallerIdUtils.isCallDisconnectedDuringDataFetch = false
        }

        // Event 20 is tagged known_call or unknown_call by the view's class. Any other view, such
        // as one passed in directly as a View, logs the event with an empty map.
        val event = mutableMapOf<String, String>()
        when (frameLayout) {
            is CallerIdLayout -> event["type"] = "known_call"
            is CallerIdOverlayFrame -> event["type"] = "unknown_call"
        }

        CallerEventTracker.logCallerIdEvent(20, event)
    }

    /** The popup swiped away or tapped (CallerIdGestureListener): it is taken off the window at once. */
    fun dismissOverlay() = removeCallerIdView()

    /**
     * This is called when the caller id view is to be removed from windowManager.
     */
    fun removeCallerIdView() {
        // Does nothing when no overlay is shown, so repeated calls are harmless.
        val view = CallerIdUtils.hostView
        if (view != null) {
            view.visibility = View.GONE

            windowManager.removeView(view)
            CallerIdUtils.notifyReceived("removeCallerIdView Removed")
            // Clearing hostView makes the next setCallerId add a new overlay instead of replacing
            // one.
            CallerIdUtils.hostView = null

            // The flag is cleared before the queued update is replayed. Otherwise the replayed
            // setCallerId would see the flag still set and queue the update again.
            CallerIdUtils.isCallerIdRemoveActionStarted = false

            // Show the caller id that arrived while the previous view was being removed
            CallerIdUtils.callerIdView?.let {
                // A queued value that is not a View becomes null, so setCallerId builds a new
                // layout for CallerIdDetails data instead of reusing one.
                val pendingView = if (it.callerIdView is View) it.callerIdView as View else null
                it.callStateReceiver.setCallerId(
                    it.callerIdPendingData, pendingView,
                    PermissionUtils.context
                )
                // Cleared after the replay so a queued update is shown only once.
                CallerIdUtils.callerIdView = null
            }
        }
    }

    /**
     * The data type picks the view. For CallerIdDetails, the method binds a CallerIdLayout and
     * reuses viewToExtend when it is already one. A View is used as it is. For
     * UnknownCallerIdDetails, it builds a new CallerIdOverlayFrame. Any other data leaves
     * viewToExtend unchanged. The result then replaces the shown overlay or is added as a new one.
     */
    fun setCallerId(data: Any?, viewToExtend: View?, context: Context) {
        var callerIdView = viewToExtend

        // If previous view is still in transition then add to the PendingCallerIdHandler
        if (CallerIdUtils.isCallerIdRemoveActionStarted) {
            CallerIdUtils.notifyReceived("setCallerId -> isCallerIdRemoveActionStarted is true")
            // Only one update is kept, so a later call during the same removal overwrites an
            // earlier one.
            CallerIdUtils.callerIdView = PendingCallerIdHandler(callerIdView, data, this@CallStateReceiver)
            return
        }

        if (data is CallerIdDetails) {
            val callerIdLayout: CallerIdLayout
            if (callerIdView == null || callerIdView !is CallerIdLayout) {
                callerIdLayout = CallerIdLayout(context, data)
            } else {
                callerIdLayout = callerIdView
            }

            // Data is reassigned only when it is not equal to what the layout already holds.
            if (callerIdLayout.callerIdDetails != data) {
                callerIdLayout.callerIdDetails = data
            }

            val primaryFieldHolder = callerIdLayout.findViewById<View>(R.id.primaryFieldHolder)
            val secondaryFieldHolder = callerIdLayout.findViewById<View>(R.id.secondaryFieldHolder)
            val secondaryFieldLogo = callerIdLayout.findViewById<ImageView>(R.id.secondaryFieldLogo)
            val customImage = callerIdLayout.findViewById<TextView>(R.id.customImage)
            val imageHolder = callerIdLayout.findViewById<View>(R.id.imageHolder)
            val recordImage = callerIdLayout.findViewById<ImageView>(R.id.recordImage)
            val productLogo = callerIdLayout.findViewById<ImageView>(R.id.productLogo)
            val badgeValueHolder = callerIdLayout.findViewById<View>(R.id.badgeValueHolder)
            val badgeImage = callerIdLayout.findViewById<ImageView>(R.id.badgeImage)
            val badgeHolder = callerIdLayout.findViewById<View>(R.id.badgeHolder)
            val badgeStatusValueHolder = callerIdLayout.findViewById<View>(R.id.badgeStatusValueHolder)
            val viewBadgeStatus = callerIdLayout.findViewById<View>(R.id.viewBadgeStatus)
            val footerTextShimmer = callerIdLayout.findViewById<View>(R.id.footerTextShimmer)
            val footerPlaceHolderShimmer = callerIdLayout.findViewById<View>(R.id.footerPlaceHolderShimmer)
            val summaryElement = callerIdLayout.findViewById<View>(R.id.summaryElement)
            val callSummaryValue = callerIdLayout.findViewById<TextView>(R.id.callSummaryValue)
            val callSummaryValueHolder = callerIdLayout.findViewById<View>(R.id.callSummaryValueHolder)
            val lastCallSummaryLogo = callerIdLayout.findViewById<View>(R.id.lastCallSummaryLogo)
            val lastCallPlaceholderShimmer = callerIdLayout.findViewById<View>(R.id.lastCallPlaceholderShimmer)
            val lastCallHeadingTextShimmer = callerIdLayout.findViewById<View>(R.id.lastCallHeadingTextShimmer)
            val lastCallTextShimmer = callerIdLayout.findViewById<View>(R.id.lastCallTextShimmer)
            val lastCallSummary = callerIdLayout.findViewById<TextView>(R.id.lastCallSummary)
            val vLastCallShimmerSeparator = callerIdLayout.findViewById<TextView>(R.id.vLastCallShimmerSeparator)
            val borderView = callerIdLayout.findViewById<View>(R.id.border_view)

            val callerIdViewData = callerIdLayout.callerIdDetails
            with(callerIdViewData) {
                CallerIdUtils.bindValue(primaryFieldValue, primaryFieldHolder, callerIdLayout)
                CallerIdUtils.bindValue(secondaryFieldValue, secondaryFieldHolder, callerIdLayout)
                // With no icon, the secondary logo is hidden.
                secondaryFieldIcon?.let { secondaryFieldLogo.setImageResource(it) }
                    ?: run { secondaryFieldLogo.visibility = View.GONE }
                customImage.visibility = View.GONE
                val customizationData = PermissionUtils.callerIdCustomizationData

                //Image Updation
                val imageValue = recordImageValue
                // The Int -1 means no image, so the whole image holder is hidden. Any other Int,
                // such as 5, falls through to the else branch and goes to loadImage.
                if (imageValue is Int && imageValue == -1) {
                    imageHolder.visibility = View.GONE
                } else {
                    imageHolder.visibility = View.VISIBLE
                    recordImage.visibility = View.VISIBLE
                    when {
                        imageValue is Bitmap -> {
                            CallerIdUtils.loadImage(callerIdLayout.context, recordImage, imageValue)
                        }

                        imageValue is Uri -> {
                            CallerIdUtils.loadImage(callerIdLayout.context, recordImage, imageValue)
                        }

                        // Text values are shown in customImage, and the image view is hidden.
                        imageValue is String || imageValue is Char -> {
                            recordImage.visibility = View.GONE
                            customImage.visibility = View.VISIBLE
                            customImage.text = imageValue.toString()
                        }

                        // A null value shows the placeholder drawable, and !! throws if that
                        // drawable cannot be loaded. The drawable is set in one of two ways,
                        // depending on whether an overlay is already on screen.
                        imageValue == null -> {
                            val defaultImage =
                                l0.a_2.b(callerIdLayout.context, R.drawable.ic_caller_placeholder)!!
                            if (CallerIdUtils.hostView == null) {
                                recordImage.setImageDrawable(defaultImage)
                            } else {
                                android.support.v4.media.session.a_2.y(recordImage, defaultImage)
                            }
                        }

                        else -> {
                            CallerIdUtils.loadImage(callerIdLayout.context, recordImage, imageValue)
                        }
                    }
                }

                val uiCustomization = PermissionUtils.callerDetailsUICustomization
                CallerIdUtils.setDefaultImage(callerIdLayout, productLogo, R.drawable.product_logo)
                // With a record id, the badge shows the value for the module name, using an empty
                // name when the module name is null. Without a record id, the badge is hidden.
                recordId?.let {
                    badgeHolder.visibility = View.VISIBLE
                    val badgeValue = uiCustomization.getBadgeValue(moduleName ?: "")
                    val moduleIcon = com.bumptech.glide.d_2.l0(it)
                    CallerIdUtils.bindValue(badgeValue, badgeValueHolder, callerIdLayout)
                    CallerIdUtils.setDefaultImage(callerIdLayout, badgeImage, moduleIcon)
                } ?: run {
                    badgeHolder.visibility = View.GONE
                }
                val status = recordStatus
                // The holder is hidden for a null status, but bindValue is still called with that
                // null.
                badgeStatusValueHolder.visibility = if (status == null) View.GONE else View.VISIBLE
                CallerIdUtils.bindValue(status, viewBadgeStatus, callerIdLayout)

                // Once the footer is a CallSummary, the footer's loading shimmers are removed.
                if (footerDetails is CallSummary) {
                    footerPlaceHolderShimmer.visibility = View.GONE
                    footerTextShimmer.visibility = View.GONE
                    summaryElement.setBackgroundResource(R.drawable.view_placeholder_shimmer_header)
                }

                val customizationDetails = PermissionUtils.callerIdCustomizationData
                // The last-call shimmers are hidden only when the preference is on (default true)
                // and the last-call data is a CallSummary.
                if (CallLogPrefs.getPreferences().getBoolean(
                        "showLastCallDetails",
                        true
                    ) && this.lastCallDetails is CallSummary
                ) {
                    borderView.visibility = View.GONE
                    lastCallTextShimmer.visibility = View.GONE
                    lastCallHeadingTextShimmer.visibility = View.GONE
                }
            }
            callerIdView = callerIdLayout
        } else if (data is View) {
            callerIdView = data
        } else if (data is UnknownCallerIdDetails) {
            val callerIdOverlayFrame =
                CallerIdOverlayFrame(context, data)
            with(callerIdOverlayFrame) {
                val tvNumberHolder = callerIdOverlayFrame.findViewById<TextView>(R.id.tvNumber)
                val viewProductLogo = callerIdOverlayFrame.findViewById<View>(R.id.viewProductLogo)
                val tvName = callerIdOverlayFrame.findViewById<TextView>(R.id.tvName)
                val ivProductLogo = callerIdOverlayFrame.findViewById<ImageView>(R.id.ivProductLogo)

                val phoneNumber = data.phoneNumber
                tvNumberHolder?.text = phoneNumber
                val customizationData = PermissionUtils.callerIdCustomizationData

                viewProductLogo.visibility = View.GONE

                // The first character of the number is shown as the name. first() needs a
                // non-empty number and throws NoSuchElementException on an empty one.
                tvName?.text = phoneNumber.first().toString()
                val uiCustomization = PermissionUtils.callerDetailsUICustomization
                ivProductLogo.setImageResource(R.drawable.product_logo)
            }
            callerIdView = callerIdOverlayFrame
        }

        // Logged for every call that was not queued, including calls whose data matched no branch.
        CallerEventTracker.logCallerIdEvent(22, null)
        if (CallerIdUtils.hostView != null) {
            CallerIdUtils.notifyReceived("onGetCallerIdDataFromClientApp -> setCallerId -> view updated")
            callerIdView?.apply {
                // For example, when a CallerIdLayout that is already the host view is passed back
                // in, its binding above has already updated it in place, so only the timestamp is
                // refreshed. Any other view replaces the overlay: it is hidden, given a close
                // handler if it is an overlay type, the old overlay is removed, and the new one is
                // added, which makes it visible.
                if (this !is CallerIdLayout || this !== CallerIdUtils.hostView) {
                    this.visibility = View.GONE
                    if (this is CallerIdLayout || this is CallerIdOverlayFrame) {
                        findViewById<View>(R.id.viewClose).setOnClickListener { view ->
                            view.visibility = View.GONE
                            removeCallerIdView()
                        }
                    }
                    removeCallerIdView()
                    addCallerIdView(context, this)
                } else {
                    CallerIdUtils.timestamp = System.currentTimeMillis()
                }
            }
        } else {
            CallerIdUtils.notifyReceived("onGetCallerIdDataFromClientApp -> setCallerId -> view added")
            // With nothing on screen, the close handler is attached only to the two overlay types,
            // so a plain View passed in as data gets none.
            callerIdView?.let {
                if (it is CallerIdLayout || it is CallerIdOverlayFrame) {
                    it.findViewById<View>(R.id.viewClose).setOnClickListener { view ->
                        view.visibility = View.GONE
                        removeCallerIdView()
                    }
                }
                addCallerIdView(context, it)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // onReceive returns before processing finishes. Each broadcast is processed in its own
        // coroutine on the main thread, where the overlay views can be touched.
        CoroutineScope(Dispatchers.Main).launch {
            CallStateProcessor(intent, context, this@CallStateReceiver).process()
        }
    }
}
