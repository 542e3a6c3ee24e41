package messages

import com.zoho.zcaller.ApplicationClass
import com.zoho.zcaller.R
import errors.ErrorType

/**
 * The message that the error dialog (AuthError) shows for [errorType], or null where the dialog's
 * own try-again-later text fits.
 */
fun errorMessage(errorType: ErrorType): String? {
    val resId = when (errorType) {
        ErrorType.NETWORK_RESPONSE_NO_DATA -> R.string.network_connection_error
        ErrorType.CRM_NO_ORG -> R.string.no_organisation_title
        else -> return null
    }
    return ApplicationClass.instance.getString(resId)
}
