// Stand-in for Material's ClearTextEndIconDelegate (package-private in com.google.android.material.textfield)
// under the name that the merged click listener app.ui.ViewClickHandler (kind 0) gives it: the text field's
// edit text and the refresh of the end icon after the text is cleared.
package app.ui

import android.widget.EditText

interface CallLogManager {
    val editText: EditText?

    fun refreshIconState()
}
