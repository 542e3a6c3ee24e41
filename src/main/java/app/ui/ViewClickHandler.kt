/*
 * Dispatches a single click listener on kind, casting target to the class that kind expects and
 * performing one action: relaunching an auth tab after marking it cancelled, cancelling a crop
 * screen, closing a screen, or clearing search text. The target must match the kind, or the cast
 * throws ClassCastException; any kind outside 4 through 9 takes the final branch.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView

class ViewClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            // Kinds 0-3 were Material's own package-private click handlers (clear-text and
            // password end icons, end-icon click, calendar selector), merged here by the shrinker.
            // The Material library installs and runs its own, and nothing here creates them.
            4 -> {
                val activity = target as ChromeTabActivity
                // Sets the error code and cancel flag on the current instance before starting the
                // same activity again with the given intent flags.
                activity.errorCode = AuthErrorCode.user_feedback
                activity.cancelledByUser = true
                val intent = Intent(activity.applicationContext, ChromeTabActivity::class.java)
                intent.flags = 67174400
                activity.startActivity(intent)
            }
            5 -> {
                val activity = target as ProfileCropActivity
                // Result code 0 equals Activity.RESULT_CANCELED, and the incoming intent is handed
                // back as the result data.
                activity.setResult(0, activity.intent)
                activity.finish()
            }
            6 -> (target as IZAFeedbackDiagnosticsActivity).finish()
            7 -> (target as IZAImageAnnotationActivity).finish()
            8 -> (target as AppticsAnalyticsSettingsActivity).finish()
            // Clears the query through the search view's edit text.
            9 -> (target as EditListView).searchView.searchEditTextView.setText("")
            else -> (target as MenuListView).searchView.searchEditTextView.setText("")
        }
    }
}
