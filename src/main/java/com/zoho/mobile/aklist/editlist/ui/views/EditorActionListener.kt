/*
 * Decides whether an editor action on a text field is consumed: it returns true only for the IME
 * search action, and both branches on kind give that same answer.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

internal class EditorActionListener(
    private val kind: Int,
    private val owner: ConstraintLayout,
    private val communicator : Any
) : TextView.OnEditorActionListener{

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        return when(kind){
            0 -> actionId == EditorInfo.IME_ACTION_SEARCH
            else -> actionId == EditorInfo.IME_ACTION_SEARCH
        }
    }
}
