/*
 * A history list entry that wraps one call's UI state.
 */
package com.zoho.zcaller.ui.screen

import calls.model.CallUiState

data class HistoryItem(val history: CallUiState) : ScreenBase()
