/*
 * Button labels read from string resources on every access, so they follow the current locale.
 * Their getters are @Composable, so they can only be read during composition.
 */
package com.zoho.mobile.callerdetails.ui.calllog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.mobile.callerdetails.R

/** The button texts of the call-log screens. */
object AppConstants {
    val CANCEL_BUTTON_TEXT: String
        @Composable get() = stringResource(R.string.cancel)

    val CREATE_NEW_BUTTON_TEXT: String
        @Composable get() = stringResource(R.string.call_log_create_new_button)

    val CLOSE_BUTTON_TEXT: String
        @Composable get() = stringResource(R.string.call_log_close_button)
}
