package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import androidx.compose.ui.window.DialogProperties
import errors.ErrorCode
import com.zoho.zcaller.ui.BaseComposeActivity

class ErrorDialogLauncher(
    private val activity: BaseComposeActivity,
    private val errorCode: ErrorCode,
    private val loaderCallBack: (Boolean) -> Unit,
    private val errorAlertCode: MutableState<ErrorCode?>
) {
    /**
     * Back press, outside tap and close all clear errorAlertCode, so a later error can set it
     * again; errorCode itself is fixed per instance.
     */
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
        ) {
            NoOrgsErrorContent(
                onCloseAction = {
                    errorAlertCode.value = null
                },
                activity = activity,
                errorCode = errorCode,
                loaderCallBack = loaderCallBack,
            )
        }
    }
}
