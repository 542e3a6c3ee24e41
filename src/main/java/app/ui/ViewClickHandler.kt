package app.ui

import android.content.Intent
import android.text.method.PasswordTransformationMethod
import android.view.View
import com.zoho.accounts.zohoaccounts.AuthErrorCode
import com.zoho.accounts.zohoaccounts.ChromeTabActivity
import com.zoho.accounts.zohoaccounts.ProfileCropActivity
import com.zoho.apptics.feedback.ui.IZAFeedbackDiagnosticsActivity
import com.zoho.apptics.feedback.ui.IZAImageAnnotationActivity
import com.zoho.apptics.ui.AppticsAnalyticsSettingsActivity
import com.zoho.mobile.aklist.editlist.ui.views.EditListView
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView

/**
 * One listener serves many views. Each kind casts target to a different type, so a kind paired
 * with the wrong target fails with ClassCastException on click.
 */
class ViewClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val manager = target as CallLogManager
                val editText = manager.editText
                if (editText != null) {
                    // With no edit text the click does nothing. Clearing comes before the refresh
                    // so the icon reflects the empty field.
                    editText.text?.clear()
                    manager.refreshIconState()
                }
            }
            1 -> (target as SdkState).onEndIconClick()
            2 -> {
                val authError = target as AuthError
                val editText = authError.editText
                if (editText != null) {
                    val selectionEnd = editText.selectionEnd
                    // Toggle between hidden and visible password text, keeping the cursor in place
                    if (editText.transformationMethod is PasswordTransformationMethod) {
                        editText.transformationMethod = null
                    } else {
                        editText.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // selectionEnd is -1 when the field has no selection, and setSelection rejects
                    // negative indices. So the cursor is restored only for a real position.
                    if (selectionEnd >= 0) {
                        editText.setSelection(selectionEnd)
                    }
                    authError.refreshIconState()
                }
            }
            3 -> {
                (target as com.google.android.material.datepicker.l_2).k()
                throw NullPointerException()
            }
            4 -> {
                val activity = target as ChromeTabActivity
                activity.errorCode = AuthErrorCode.user_feedback
                activity.cancelledByUser = true
                // The relaunch intent carries no extras. The cancellation is recorded only through
                // the two fields set on this instance.
                val intent = Intent(activity.applicationContext, ChromeTabActivity::class.java)
                intent.flags = 67174400
                activity.startActivity(intent)
            }
            5 -> {
                val activity = target as ProfileCropActivity
                // 0 is Activity.RESULT_CANCELED. The incoming intent is handed back as the result
                // data.
                activity.setResult(0, activity.intent)
                activity.finish()
            }
            6 -> (target as IZAFeedbackDiagnosticsActivity).finish()
            7 -> (target as IZAImageAnnotationActivity).finish()
            8 -> (target as AppticsAnalyticsSettingsActivity).finish()
            // Kind 9 and every kind not listed above clear a search field. Any other value is
            // treated as a MenuListView target.
            9 -> (target as EditListView).searchView.searchEditText.setText("")
            else -> (target as MenuListView).searchView.searchEditText.setText("")
        }
    }
}
