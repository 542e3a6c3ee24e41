package com.zoho.mobile.callerdetails.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Default category data: no category name, always visible
val VisibleStateFactory: @Composable (String) -> Pair<String, State<Boolean>> = {
    val visible = remember { mutableStateOf(true) }
    Pair("", visible)
}
