/*
 * Builds the rate-us dialog from its arguments and records a cancellation flag. The "theme"
 * argument picks the builder theme, and the button listeners pass actions 0, 1 and 2 to
 * RatingsDialogClickListener.
 */
package com.zoho.apptics.rateus

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.zoho.apptics.core.AppticsComponent
import com.zoho.apptics.core.AppticsFeature

internal class RatingsDialogFragment() : DialogFragment() {

    /**
     * A back press or outside touch sets the same isPopupCancelled flag as action 1 of the cancel
     * button.
     */
    override fun onCancel(dialog: DialogInterface) {
        val id = this.arguments?.getLong("criteriaid")
        with(AppticsInAppRatings) {
            preferences.edit().putBoolean("isPopupCancelled", true).apply()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val id = this.arguments?.getLong("criteriaid")
        // Missing arguments and a missing key both give theme 0.
        val theme = this.arguments?.getInt("theme") ?: 0

        // Falls back to the plain dialog builder when the Material builder class is missing.
        val dialogBuilder = try {
            q3.b_2(requireActivity(), theme)
        } catch (e: NoClassDefFoundError) {
            F1.i(requireActivity(), theme)
        }.s(getString(R.string.apptics_feedback_title))
            .o(getString(R.string.apptics_dialog_message))
            .r(
                getString(R.string.apptics_dialog_agree),
                RatingsDialogClickListener(this, 0)
            )
            .q(
                getString(R.string.apptics_dialog_cancel),
                RatingsDialogClickListener(this, 1)
            )


        // The dont-agree label with action 2 is passed only when a registered module reports
        // IN_APP_FEEDBACK, because that action opens feedback.
        AppticsComponent.modules.firstOrNull { it.getFeature() == AppticsFeature.IN_APP_FEEDBACK }?.let {
            dialogBuilder.p(
                getString(R.string.apptics_dont_agree),
                RatingsDialogClickListener(this, 2)
            )
        }

        return dialogBuilder.k()

    }


}
