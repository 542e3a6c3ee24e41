/*
 * Wraps the Material bottom sheet dialog so its content can be drawn with Compose. showBottomSheet
 * draws the shared BottomSheetLayout and ties its close icon to dismissing the dialog. Each time a
 * view is set as content, the dialog's container gets the given StateOwner as its view tree
 * lifecycle owner and also through ViewTreeOwners.
 */
package com.zoho.mobile.callerdetails.ui.compose

import android.content.Context
import android.view.View
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.core.view.r0
import androidx.lifecycle.setViewTreeLifecycleOwner
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import owner.StateOwner
import viewtree.ViewTreeOwners

internal class CallerBottomSheetDialog(
    context: Context,
    private val stateOwner: StateOwner,
    theme: Int
) : SheetDialog(context, theme) {

    /**
     * Closing the sheet here always dismisses this dialog, because no other close handler can be
     * passed in.
     */
    @Composable
    fun showBottomSheet(
        title: String,
        toolBarActionContent: (@Composable RowScope.() -> Unit)? = null,
        isDividerVisible: Boolean = true,
        bottomSheetContent: @Composable ColumnScope.() -> Unit
    ) {
        sheetLayout.renderBottomSheet(
            title = title,
            toolBarActionContent = toolBarActionContent,
            isDividerVisible = isDividerVisible,
            onCloseClicked = { dismiss() },
            bottomSheetContent = bottomSheetContent
        )
    }

    /**
     * Once the dialog is attached, its window and decor view are passed to r0, and b(false) is
     * called on the result. This step is skipped when the dialog has no window.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val window = window
        if (window != null) {
            r0(
                window,
                window.decorView
            ).b(false)
        }
    }

    override fun setContentView(view: View) {
        super.setContentView(view)
        // The dialog's container view is only reachable through its private field.
        val findViewById: View = SheetDialog::class.java.getDeclaredField("container")
            .apply {
                isAccessible = true
            }.get(this) as View
        // Setting the owner on the container, not on the passed view, covers every view inside the
        // sheet, because view tree lookups walk up through parents.
        findViewById.setViewTreeLifecycleOwner(stateOwner)
        ViewTreeOwners.setOwner(findViewById, stateOwner)
    }

    /**
     * One layout instance is shared by every dialog, and it holds only a constant arrangement.
     */
    companion object {
        @JvmField
        val sheetLayout: BottomSheetLayout = BottomSheetLayout()
    }
}
