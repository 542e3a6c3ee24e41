/*
 * Fills caller-owned organisation state only while it is empty, fetching through the cached
 * repository's fetchActiveUsers with the loader shown; a failure result stores its auth error in
 * errorAlertCode instead.
 */
package com.zoho.zcaller.ui.screen

import androidx.compose.runtime.MutableState
import errors.ErrorCode
import app.api.model.CrmErrorOutcome
import app.api.model.Organisation
import app.api.model.SuccessResult
import com.zoho.zcaller.repository.CacheHolder

class OrganisationListLoader(
    private val loaderCallBack: (Boolean) -> Unit,
    private val organisationList: MutableState<List<Organisation>>,
    private val errorAlertCode: MutableState<ErrorCode?>
) {
    suspend operator fun invoke() {
        if (organisationList.value.isNotEmpty()) return
        loaderCallBack(true)
        try {
            when (val result = CacheHolder.getCachedValue().fetchActiveUsers()) {
                is SuccessResult -> organisationList.value = result.data
                is CrmErrorOutcome -> errorAlertCode.value = result.error.authError
            }
        } finally {
            loaderCallBack(false)
        }
    }
}
