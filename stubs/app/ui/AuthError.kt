// Stand-in for Material's PasswordToggleEndIconDelegate (package-private in com.google.android.material.textfield)
// under the name that the merged click listener app.ui.ViewClickHandler (kind 2) gives it: the password field's
// edit text and the refresh of the end icon after the text is shown or hidden.
package app.ui

import android.widget.EditText

interface AuthError {
    val editText: EditText?

    fun refreshIconState()
}
