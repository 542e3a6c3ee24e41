/*
 * Performs one UI adjustment chosen by kind, casting first and second to the types that branch
 * expects; any other kind does nothing.
 */
package app.tasks

import android.widget.LinearLayout.LayoutParams as SheetLayoutParams
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatSpinner
import com.zoho.accounts.zohoaccounts.AccountChooserSheet
import com.zoho.apptics.feedback.ui.IZAFeedbackActivity

/** Runs one of several small actions on two values, chosen by [kind]. */
class DispatchTask(
    val first: Any?,
    val kind: Int,
    val second: Any?,
) : Runnable {

    override fun run() {
        when (kind) {
            4 -> {
                val ui = second as AccountChooserSheet
                // A width and height of -1 mean MATCH_PARENT, and the bottom margin equals the
                // current height of first, so the header stops that far above the bottom.
                val layoutParams: ViewGroup.MarginLayoutParams = SheetLayoutParams(-1, -1)
                layoutParams.setMargins(0, 0, 0, (first as LinearLayout).height)
                ui.headerLayout!!.layoutParams = layoutParams
            }

            5 -> {
                val feedbackActivity = first as IZAFeedbackActivity
                val mailLayout = second as AppCompatSpinner
                val model = feedbackActivity.viewModel
                // The position is the account count minus two, so five accounts select index 3.
                model.selectedAccountPosition = model.accountsList.size - 2
                mailLayout.setSelection(feedbackActivity.viewModel.selectedAccountPosition)
            }

        }
    }
}
