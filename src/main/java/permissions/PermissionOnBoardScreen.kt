package permissions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.PhonePermissions

/**
 * The permission onboarding of the launch activity: each setup check that is not granted yet (the
 * default phone app role, the runtime phone permissions, drawing over other apps) with what it is
 * for, and one button that asks for the next missing one. The list is read again on every resume;
 * once all are granted, the start screen is resolved again. With showLogout, a sign-out button runs
 * onSignOut and then onLogout.
 */
@Composable
fun PermissionOnBoardScreen(
    activity: LaunchActivity,
    onSignOut: () -> Unit,
    padding: Dp,
    showLogout: Boolean,
    onLoaderVisibility: (Boolean) -> Unit,
    onLogout: () -> Unit
) {
    var missing by remember { mutableStateOf(PhonePermissions.splitPermissionsByGrant(activity).first) }
    DisposableEffect(activity) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME) {
                missing = PhonePermissions.splitPermissionsByGrant(activity).first
                if (missing.isEmpty()) {
                    onLoaderVisibility(false)
                    activity.resolveStartScreen()
                }
            }
        }
        activity.lifecycle.addObserver(observer)
        onDispose { activity.lifecycle.removeObserver(observer) }
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.permission_onboard_title),
            color = colorResource(R.color.sys_content_primary),
            fontWeight = FontWeight.Bold
        )
        Text(
            text = if (missing.size == 1) stringResource(R.string.permission_required_single)
            else stringResource(R.string.permission_required_multiple),
            color = colorResource(R.color.sys_content_secondary)
        )
        for (check in missing) {
            val (label, reason) = labelsOf(check)
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(text = label, color = colorResource(R.color.sys_content_primary), fontWeight = FontWeight.Medium)
                Text(text = reason, color = colorResource(R.color.sys_content_secondary))
            }
        }
        Button(
            onClick = { requestNext(activity, missing) },
            colors = ButtonDefaults.buttonColors(
                backgroundColor = colorResource(R.color.sys_primary_default),
                contentColor = colorResource(R.color.sys_white)
            )
        ) {
            Text(text = stringResource(R.string.grant_permissions_link))
        }
        if (showLogout) {
            TextButton(onClick = { onSignOut(); onLogout() }) {
                Text(text = stringResource(R.string._signout), color = colorResource(R.color.sys_primary_default))
            }
        }
    }
}

/** The label and reason strings of one setup check, as PhonePermissions names them. */
@Composable
private fun labelsOf(check: String): Pair<String, String> = when (check) {
    "DEFAULT_PHONE_APP" -> stringResource(R.string.permission_default_phone_app) to stringResource(R.string.permission_default_phone_app_reason)
    "DISPLAY_OVER_OTHER_APPS" -> stringResource(R.string.permission_draw_over_apps) to stringResource(R.string.permission_draw_over_apps_reason)
    android.Manifest.permission.READ_CALL_LOG -> stringResource(R.string.permission_call_log) to stringResource(R.string.permission_call_log_reason)
    android.Manifest.permission.READ_CONTACTS -> stringResource(R.string.permission_contacts) to stringResource(R.string.permission_contacts_reason)
    else -> stringResource(R.string.permission_phone) to stringResource(R.string.permission_phone_reason)
}

/**
 * Asks for the first missing check: the dialer role through the role request (result code 202),
 * the runtime permissions through the activity's permission launcher, and drawing over other apps
 * through its settings page.
 */
private fun requestNext(activity: LaunchActivity, missing: List<String>) {
    val runtime = missing.filter { it in PhonePermissions.requiredPermissions }
    when {
        "DEFAULT_PHONE_APP" in missing -> PhonePermissions.requestDefaultDialerRole(activity)
        runtime.isNotEmpty() -> activity.permissionLauncher.launch(runtime.toTypedArray())
        "DISPLAY_OVER_OTHER_APPS" in missing -> activity.startActivity(
            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.packageName))
        )
    }
}
