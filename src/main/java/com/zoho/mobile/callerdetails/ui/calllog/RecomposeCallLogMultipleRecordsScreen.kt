/*
 * Composable lambda that renders only the multiple-records screen's TopBar.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable

internal class RecomposeCallLogMultipleRecordsScreen(
    private val screen: CallLogMultipleRecordsScreen
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        screen.TopBar()
    }
}
