// Stand-in for a Material end-icon delegate (package-private in com.google.android.material.textfield) under the
// name that the merged click listener app.ui.ViewClickHandler (kind 1) gives it: the end icon's click.
package app.ui

interface SdkState {
    fun onEndIconClick()
}
