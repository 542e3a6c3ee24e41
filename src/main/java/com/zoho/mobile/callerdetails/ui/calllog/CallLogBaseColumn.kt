package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A call-log screen's body for one record: its details, then its buttons; a progress indicator
 * while the record is not loaded.
 */
@Composable
fun <T> CallLogBaseColumn(data: T?, content: @Composable (T) -> Unit, buttons: @Composable (T) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        if (data == null) {
            CircularProgressIndicator(Modifier.align(Alignment.CenterHorizontally))
        } else {
            content(data)
            buttons(data)
        }
    }
}
