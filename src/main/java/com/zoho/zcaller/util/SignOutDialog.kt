package com.zoho.zcaller.util

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.zoho.mobile.callerdetails.ui.compose.AlertButton
import com.zoho.zcaller.R

/** The app's colours for the Compose dialogs it shows outside an activity's own content. */
@Composable
fun MyTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colors = lightColors(
            primary = colorResource(R.color.sys_primary_default),
            surface = colorResource(R.color.sys_surface_primary),
            onSurface = colorResource(R.color.sys_content_primary)
        ),
        content = content
    )
}

/**
 * The sign-out confirmation: its title and question, the given sign-out button and a cancel
 * button. The sign-out button's listener decides whether the dialog closes after it.
 */
@Composable
fun IamSignOutDialog(onDismiss: () -> Unit, signOutButton: AlertButton) {
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.sign_out_title)) },
        text = { Text(stringResource(R.string.sign_out_message)) },
        confirmButton = {
            TextButton(onClick = { if (signOutButton.clickListener()) onDismiss() }) {
                Text(signOutButton.displayText, color = colorResource(signOutButton.buttonColorRes))
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel), color = colorResource(R.color.sys_content_secondary))
            }
        }
    )
}
