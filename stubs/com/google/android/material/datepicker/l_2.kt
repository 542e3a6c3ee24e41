// Stand-in for the obfuscated name com.google.android.material.datepicker.l_2: the date picker part whose k()
// the merged click listener app.ui.ViewClickHandler (kind 3) calls (package-private in Material); the call
// site does not identify the member further.
package com.google.android.material.datepicker

interface l_2 {
    fun k()
}
