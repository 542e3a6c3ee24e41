package com.zoho.zcaller.ui

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.zoho.zcaller.R

/** Asks whether to sign in with the account a deep link is for; closing it cancels. */
@Composable
fun UserMismatchComposable(onCancel: () -> Unit, onSwitch: () -> Unit) {
    MismatchDialog(
        stringResource(R.string.deep_link_user_mismatch_title),
        stringResource(R.string.deep_link_user_mismatch_message),
        onCancel,
        onSwitch
    )
}

/** Asks whether to switch to the organisation a deep link is for; closing it cancels. */
@Composable
fun OrgMismatchComposable(providedOrgId: String, onCancel: () -> Unit, onSwitch: () -> Unit) {
    MismatchDialog(
        stringResource(R.string.deep_link_org_mismatch_title),
        stringResource(R.string.deep_link_org_mismatch_message, providedOrgId),
        onCancel,
        onSwitch
    )
}

@Composable
private fun MismatchDialog(title: String, message: String, onCancel: () -> Unit, onSwitch: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        title = { Text(title) },
        text = { Text(message) },
        confirmButton = { TextButton(onClick = onSwitch) { Text(stringResource(R.string.deep_link_switch)) } },
        dismissButton = { TextButton(onClick = onCancel) { Text(stringResource(R.string.cancel)) } }
    )
}
