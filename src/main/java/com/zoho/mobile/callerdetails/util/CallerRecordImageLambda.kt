package com.zoho.mobile.callerdetails.util

import androidx.compose.runtime.MutableState
import app.callerid.CallerRecordDetails

/**
 * Passes the state holder itself rather than its current value, so writes made through it reach
 * Compose readers.
 */
suspend fun CallerRecordImageLambda(callerRecordDetails: CallerRecordDetails, isImageSpaceReserved: Boolean, callerImageData: MutableState<models.CallerImageData?>) {
    // Throws if the call log UI customization has not been set up yet.
    PermissionUtils.callLogUICustomizationData
    val moduleName = callerRecordDetails.moduleName
    val recordId = callerRecordDetails.recordId
    CallerImageDataUpdater(callerImageData)
}
