package com.zoho.zcaller.ui

import androidx.compose.runtime.MutableState
import com.zoho.zcaller.ui.screen.selectNavigationItem
import com.zoho.zcaller.ui.screen.updateNavigationItem
import com.zoho.zcaller.ui.screen.updateSelectionOption
import com.zoho.zcaller.util.CallHelper
import model.ActionState
import layout.ListLayoutType as NavigationItem
import kotlin.String as SelectionOption
import updates.UpdateNotifier

/**
 * StateUpdateHandler's kinds 5 to 8, moved unchanged. They call helpers that are not in this tree
 * (selectNavigationItem, updateNavigationItem, updateSelectionOption, model.ActionState,
 * CallHelper.applyState, updates.UpdateNotifier), and nothing creates these kinds (kind 8 only
 * CallStateSetter's id 8, which nothing creates either), so this stays out of the build.
 */
internal object StateUpdateHandlerUnusedRoles {
    fun invoke(state: MutableState<Any?>, kind: Int, input: Any?): Any? {
        return when (kind) {
            5 -> selectNavigationItem(state, input as NavigationItem)
            6 -> updateNavigationItem(state, input as NavigationItem)
            7 -> updateSelectionOption(state, input as SelectionOption)
            else -> {
                // Every kind other than 0–7 lands here; the flag is cleared before the action is
                // applied and the update broadcast.
                val actionState = input as ActionState
                state.value = false
                CallHelper.applyState(actionState)
                UpdateNotifier.notifyUpdate()
                Unit
            }
        }
    }
}
