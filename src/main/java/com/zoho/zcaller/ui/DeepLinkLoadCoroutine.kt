/*
 * Fetches the active users' organisations from the cached repository, picks the one whose id
 * matches the deep link and selects it. A missing match or an error result shows the same toast
 * and hides the loader.
 */
package com.zoho.zcaller.ui

import app.api.model.CrmErrorOutcome
import app.api.model.SuccessResult
import com.zoho.zcaller.R
import com.zoho.zcaller.repository.CallSyncRepository
import com.zoho.zcaller.util.CallHelper
import organisation.selectOrganisation

suspend fun deepLinkLoad(
    loaderCallBack: (Boolean) -> Unit,
    onSuccess: () -> Any?,
    orgId: String
) {
    // Show the loader
    loaderCallBack(true)

    val result = CallSyncRepository.getCachedValue().fetchActiveUsers()

    when (result) {
        is SuccessResult -> {
            // Find the organisation with the matching ID
            val organisation = result.data.firstOrNull { it.id == orgId }

            if (organisation != null) {
                // The loader isn't hidden here on this path; loaderCallBack is passed on to
                // selectOrganisation.
                organisation.selectOrganisation(onSuccess, loaderCallBack)
            } else {
                CallHelper.showToastResource(R.string.failed_to_initialize_calling)
                loaderCallBack(false)
            }
        }

        is CrmErrorOutcome -> {
            CallHelper.showToastResource(R.string.failed_to_initialize_calling)
            loaderCallBack(false)
        }
    }
}
