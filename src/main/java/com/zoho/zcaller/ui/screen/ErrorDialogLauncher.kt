/*
 * Shows a dialog, dismissible by back press or outside tap, whose content is AuthError built from
 * the activity, error code and loader callback. Dismissal resets errorAlertCode to null, so the
 * caller's state stops holding the shown code.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.DialogProperties
import errors.ErrorCode
import com.zoho.zcaller.ui.BaseComposeActivity
import com.zoho.zcaller.incall.CallStateSetter

@Suppress("UNCHECKED_CAST")
class ErrorDialogLauncher(
    private val activity: BaseComposeActivity,
    private val errorCode: ErrorCode,
    private val loaderCallBack: (Boolean) -> Unit,
    private val errorAlertCode: MutableState<ErrorCode?>
) {
    operator fun invoke() {
        showComposeDialog(
            activity = activity,
            properties = DialogProperties(
                dismissOnBackPress = true,
                dismissOnClickOutside = true
            ),
            onDismissAction = {
                errorAlertCode.value = null
            }
        ) { closeAction ->
            // The error content is AuthError; CallStateSetter 2 clears errorAlertCode.
            AuthError(
                CallStateSetter(errorAlertCode as MutableState<Any?>, 2),
                activity,
                errorCode,
                loaderCallBack,
            )(closeAction)
        }
    }
}
