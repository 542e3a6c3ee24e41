/*
 * Handles a ratings dialog button by the action fixed at construction and ignores which button was
 * reported. Action 0 opens the app's Play Store page, action 1 records isPopupCancelled, and any
 * other action starts the feedback activity. Every branch then dismisses the fragment and clears
 * the "appticsrateus" fragment result.
 */
package com.zoho.apptics.rateus

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.zoho.apptics.feedback.FeedbackHelper

internal class RatingsDialogClickListener(
    private val fragment: RatingsDialogFragment, private val action: Int
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) = with(fragment) {
        when (action) {
            0 -> {
                val activity = requireActivity()
                // The store URL is built from the host activity's package name, so it points at
                // the running app's own listing.
                val intent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + activity.packageName)
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                fragment.dismiss()
                // Dropping the stored "appticsrateus" result keeps it from being delivered to a
                // listener registered later.
                fragment.requireActivity().supportFragmentManager.clearFragmentResult("appticsrateus")
            }

            1 -> {
                with(AppticsInAppRatings) {
                    preferences.edit().putBoolean("isPopupCancelled", true).apply()
                }
                fragment.dismiss()
                fragment.requireActivity().supportFragmentManager.clearFragmentResult("appticsrateus")
            }

            else -> {
                with(FeedbackHelper.instance) {
                    startFeedbackActivity(requireActivity(), "2")
                }
                fragment.dismiss()
                fragment.requireActivity().supportFragmentManager.clearFragmentResult("appticsrateus")
            }
        }
    }


}
