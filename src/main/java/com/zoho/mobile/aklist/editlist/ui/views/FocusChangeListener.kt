/*
 * Handles focus changes for a search field whose owner is either an edit list or a menu list,
 * chosen by kind, and reads the search text's length when focus arrives.
 */
package com.zoho.mobile.aklist.editlist.ui.views

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.zoho.mobile.aklist.menulist.common.ui.views.MenuListView

internal class FocusChangeListener(
    private val kind: Int,
    private val owner: ConstraintLayout,
    private val communicator : Any
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        when(kind){
            0 -> {
                // The cast throws ClassCastException if kind is 0 but owner is not an
                // EditListView.
                val v = owner as EditListView
                if(hasFocus){
                    v.searchView.searchEditTextView.text?.length
                }
            }

            else ->{
                val v = owner as MenuListView
                if(hasFocus){
                    v.searchView.searchEditTextView.text?.length
                }
            }
        }

    }
}
