/*
 * Supplies the account spinner with entries read live from the activity view model's accountsList,
 * so the ArrayAdapter's own item storage is never used. The closed spinner and its dropdown rows
 * share one bind step that recycles or inflates a row and sets its text, and dropdown rows also
 * get fixed horizontal padding.
 */
package com.zoho.apptics.feedback.ui

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

class AccountSpinnerAdapter(feedbackActivity: IZAFeedbackActivity) : ArrayAdapter<String>(feedbackActivity, R.layout.izanr_feedback_account_spinner_item) {

    /**
     * 16dp converted to whole pixels for the current screen, e.g. 32 at density 2.0, with any
     * fraction truncated.
     */
    private val paddingPx = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        16f,
        feedbackActivity.resources.displayMetrics
    ).toInt()

    private val feedbackActivity = feedbackActivity

    override fun getCount(): Int {
        return feedbackActivity.viewModel.accountsList.size
    }

    override fun getItem(position: Int): String {
        return feedbackActivity.viewModel.accountsList[position]
    }

    override fun getItemId(position: Int): Long {
        // An Int's hashCode is its own value, so position 2 yields id 2.
        return position.hashCode().toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses convertView when one is given; attachToRoot false lets the parent's layout params
        // apply without adding the view to it.
        val view = convertView ?: LayoutInflater.from(feedbackActivity)
            .inflate(R.layout.izanr_feedback_account_spinner_item, parent, false)
        val mailTextView = view.findViewById<TextView>(R.id.mailTextView)
        mailTextView.text = feedbackActivity.viewModel.accountsList[position]
        return view
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent)
    }

    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val view = bindView(position, convertView, parent)
        view.setPadding(
            paddingPx,
            view.paddingTop,
            paddingPx,
            view.paddingBottom
        )
        return view
    }
}
