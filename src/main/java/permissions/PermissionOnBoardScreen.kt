package permissions

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import com.zoho.zcaller.R
import com.zoho.zcaller.ui.ContentLambda
import com.zoho.zcaller.ui.LaunchActivity
import com.zoho.zcaller.util.PhonePermissions

/**
 * The permission onboarding of the launch activity: its body is the setup-check screen
 * (ContentLambda's other kind: each check not granted yet and each granted, read again on every
 * resume, and a proceed button that asks for the next missing one), handed the activity's
 * permission launcher. Once all are granted on a resume, the start screen is resolved again. With
 * showLogout, a sign-out button runs onSignOut and then onLogout.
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
    DisposableEffect(activity) {
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_RESUME && PhonePermissions.hasAllPermissions(activity)) {
                onLoaderVisibility(false)
                activity.resolveStartScreen()
            }
        }
        activity.lifecycle.addObserver(observer)
        onDispose { activity.lifecycle.removeObserver(observer) }
    }
    val checks = remember(activity) {
        androidx.compose.runtime.internal.d_2(-1330226349, ContentLambda(activity, 1, activity.permissionLauncher), true)
    }
    Column(
        modifier = Modifier.fillMaxWidth().padding(padding),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        (checks as @Composable () -> Unit)()
        if (showLogout) {
            TextButton(onClick = { onSignOut(); onLogout() }) {
                Text(text = stringResource(R.string._signout), color = colorResource(R.color.sys_primary_default))
            }
        }
    }
}

/** The label and reason strings of one setup check, as PhonePermissions names them. */
@Composable
internal fun labelsOf(check: String): Pair<String, String> = when (check) {
    "DEFAULT_PHONE_APP" -> stringResource(R.string.permission_default_phone_app) to stringResource(R.string.permission_default_phone_app_reason)
    "DISPLAY_OVER_OTHER_APPS" -> stringResource(R.string.permission_draw_over_apps) to stringResource(R.string.permission_draw_over_apps_reason)
    android.Manifest.permission.READ_CALL_LOG -> stringResource(R.string.permission_call_log) to stringResource(R.string.permission_call_log_reason)
    android.Manifest.permission.READ_CONTACTS -> stringResource(R.string.permission_contacts) to stringResource(R.string.permission_contacts_reason)
    android.Manifest.permission.PROCESS_OUTGOING_CALLS -> stringResource(R.string.permission_outgoing_calls) to stringResource(R.string.permission_outgoing_calls_reason)
    android.Manifest.permission.CALL_PHONE -> stringResource(R.string.permission_place_calls) to stringResource(R.string.permission_place_calls_reason)
    else -> stringResource(R.string.permission_phone) to stringResource(R.string.permission_phone_reason)
}
