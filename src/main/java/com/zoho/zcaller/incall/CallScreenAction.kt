/*
 * Carries out one menu or link choice for the host activity, chosen by actionId: open the dialer,
 * close the screen, open the terms, attribution, feedback, organisation or settings screens, or
 * the privacy page.
 */
package com.zoho.zcaller.incall

import android.content.Intent
import android.net.Uri
import com.zoho.mobile.callerdetails.settings.CallsAndMessagesSettingsActivity
import com.zoho.vtouch.feedback.FeedbackActivity
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.AttributionActivity
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.ui.OrgSelectionActivity
import com.zoho.zcaller.util.CallHelper

internal class CallScreenAction(
    private val context: BaseComposeActivity,
    private val actionId: Int
) : () -> Unit {
    override fun invoke() {

        when (actionId) {
            0 -> {
                val intent = Intent(Intent.ACTION_DIAL)
                // A tel: URI with no number opens the dialer with an empty number field.
                intent.data = Uri.parse("tel:")
                context.startActivity(intent)
            }
            1 -> context.finish()
            2 -> CallHelper.openUrl(context, "https://www.vendor.example/terms.html")
            3 -> context.startActivity(Intent(context, AttributionActivity::class.java))
            4 -> context.startActivity(Intent(context, FeedbackActivity::class.java))
            5 -> {
                // Without a network connection the organisation picker is not opened, and a toast
                // is shown instead.
                if (CallHelper.isNetworkConnected()) {
                    context.startActivity(Intent(context, OrgSelectionActivity::class.java))
                } else {
                    CallHelper.showToastResource(R.string.no_network)
                }
            }
            6 -> {
                val intent = Intent(context, CallsAndMessagesSettingsActivity::class.java)
                // The startDestination extra tells the settings activity which fragment to open
                // first. Here it opens call settings, and action 7 opens the phone fragment.
                intent.putExtra("startDestination", R.id.callSettingsFragment)
                context.startActivity(intent)
            }
            7 -> {
                val intent = Intent(context, CallsAndMessagesSettingsActivity::class.java)
                intent.putExtra("startDestination", R.id.phoneFragment)
                context.startActivity(intent)
            }
            else -> CallHelper.openUrl(context, "https://www.vendor.example/privacy.html")
        }
    }
}
