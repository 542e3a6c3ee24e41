package com.zoho.mobile.callerdetails.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import app.braralix.CallLogPrefs
import callerid.overlay.CallerIdLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.zoho.mobile.callerdetails.R
import com.zoho.mobile.callerdetails.task.CallerIdLookupTask
import com.zoho.zcaller.interactor.BetaVersionCheck
import com.zoho.zcaller.interactor.DefaultInstance
import com.zoho.zcaller.util.CallHelper
import java.util.regex.Pattern

public object CallerIdUtils {

    var hostView: View? = null

    var timestamp: Long = 0

    var callReceiver: DefaultInstance? = null

    var lookupTask: CallerIdLookupTask? = null

    /** The receiver's listener that takes the overlay away, set by each broadcast before any view work. */
    var onRemoveCallerIdViewListener: Any? = null

    var isActive: Boolean = false

    var isHandled: Boolean = false

    /** The numbers that the broadcasts of the current call have reported, each once. */
    internal val lazyInstance: MutableList<String> = mutableListOf()

    /** Set when the call ended while the lookup task was still running; the overlay shown after it is removed 3 s later. */
    var isCallDisconnectedDuringDataFetch: Boolean = false

    /** Set while the overlay's delayed removal is pending; a caller id that arrives then waits in callerIdView. */
    var isCallerIdRemoveActionStarted: Boolean = false

    /** The caller id that arrived while the previous overlay was being removed. */
    var callerIdView: PendingCallerIdHandler? = null

    /**
     * Reduces a number to its national significant digits. On any parse failure the raw input is
     * kept and only cleaned, so the result may still contain a trunk prefix or extension digits.
     */
    internal fun formatNumber(phoneNumber: String, isFilter: Boolean): String {
        var phoneNumber = phoneNumber
        val phoneNumberUtil = PhoneNumberUtil.getInstance()
        try {
            // With no default region, libphonenumber only parses numbers written in international
            // form with a leading '+'. Any other form throws and falls into the catch.
            phoneNumber = phoneNumberUtil.parse(phoneNumber, null).nationalNumber.toString()
        } catch (e: Exception) {
            if (isFilter) {
                try {
                    // For filter matching, the number is retried as if dialled in the device
                    // locale's country. An empty or unknown country gives code 0, and that parse
                    // fails too.
                    val countryCode = PermissionUtils.context.getResources().getConfiguration().locale.country
                    phoneNumber = phoneNumberUtil.parse("+" + phoneNumberUtil.getCountryCodeForRegion(countryCode) + phoneNumber, null).nationalNumber.toString()
                } catch (e2: Exception) {
                    // Reading the customization fails early if it was not set up
                    PermissionUtils.callsAndMessagesCustomization
                    if (BetaVersionCheck.isBetaVersion) e2.printStackTrace()
                }

            } else {
                // Reading the customization fails early if it was not set up
                PermissionUtils.callsAndMessagesCustomization
                if (BetaVersionCheck.isBetaVersion) e.printStackTrace()
            }

        }

        // Strips zeros only when they are the very first characters. This runs before the
        // non-digit removal, so for "0 123" it gives "123".
        val pattern3 = Pattern.compile("^0+")
        val m3 = pattern3.matcher(phoneNumber)
        phoneNumber = m3.replaceAll("")

        val pattern2 = Pattern.compile("[^0-9]")
        val m1 = pattern2.matcher(phoneNumber)
        phoneNumber = m1.replaceAll("")
        return phoneNumber
    }

    internal fun notifyReceived(data: String) {
        if (callReceiver != null) {
            data.contains("onReceive method invoked")
            // Reading the context fails early if it was not set up
            PermissionUtils.context
            CallHelper.writeDebugLog(data)
        }
    }

    internal fun getScreenWidth(context: Context): Float {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.getDefaultDisplay().getMetrics(displayMetrics)
        return displayMetrics.widthPixels.toFloat()
    }

    /**
     * Ordinal 0 reads the single caller ID switch and ordinal 1 reads the separate one. Any other
     * setting type throws.
     */
    internal fun isSettingEnabled(): Boolean {
        val singleSetting: () -> Boolean = { CallLogPrefs.isShowCallerId() }
        val separateSetting: () -> Boolean = CallsEnabledSetting
        // Picks the setting according to how the caller ID settings are grouped
        val setting = when (PermissionUtils.callerIdCustomizationData.settingType.ordinal) {
            0 -> singleSetting()
            1 -> separateSetting()
            else -> throw NoWhenBranchMatchedException()
        }
        return setting
    }

    internal fun setDefaultImage(defaultCallerIdView: CallerIdLayout, imageView: ImageView, resource: Int?) {
        imageView.setVisibility(View.VISIBLE)
        // Reading the customization fails early if it was not set up
        PermissionUtils.callerDetailsUICustomization
        // A null resource throws here, after the view has already been made visible.
        imageView.setImageResource(resource!!)

    }

    /**
     * Caching to disk is disabled, so each call decodes the image again.
     */
    internal fun loadImage(context: Context, imageView: ImageView, image: Any?) {
        Glide.with(context).asBitmap().load(image)
            .apply(RequestOptions.circleCropTransform())
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .into(CircleImageTarget(imageView))

    }

    /**
     * A null value hides the view. A String is written as text and a Drawable is set on the view.
     * Any other type only makes the view visible.
     */
    internal fun <T> bindValue(value: T?, view: View, layout: CallerIdLayout) {
        if (value == null) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE

            val targetView: View
            // The searchData view shows its text through tv_search in the layout, but the
            // visibility change still applies to searchData itself.
            if (view.id == R.id.searchData) {
                targetView = layout.findViewById(R.id.tv_search)
            } else {
                targetView = view
            }
            if (value is String) {
                val textStr = value
                if (hostView == null) {
                    (targetView as TextView).text = textStr
                } else {
                    android.support.v4.media.session.a_2.y(targetView as TextView, textStr)
                }
            } else if (value is Drawable) {
                (view as ImageView).setImageDrawable(value)
            }
        }
    }


}
