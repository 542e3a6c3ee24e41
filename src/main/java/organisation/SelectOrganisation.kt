package organisation

import app.api.model.Organisation
import calls.model.NetworkState
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.util.CallHelper
import com.zoho.zcaller.util.CrmSyncCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Makes this organisation the one the app works in: stores what the other parts read (the org id
 * and the WAF key id, its display name, its app domain, its CRM base URL and whether payloads are
 * encrypted), then syncs the user's profile, call settings and metadata from it. The loader shows
 * while that runs; onSuccess runs only when the sync succeeded. A failed sync leaves no
 * organisation chosen, no user id and no sync time, so the next start offers the choice again.
 */
fun Organisation.selectOrganisation(onSuccess: () -> Any?, loaderCallBack: (Boolean) -> Unit) {
    loaderCallBack(true)
    BraraLix.prefs.edit()
        .putString("ORG_ID", id)
        .putString("ORG_DISPLAY_NAME", appName ?: name)
        .putString("VERTICAL_APP_DOMAIN", appDomain)
        .putString("ORG_API_URL", apiURL)
        .putBoolean("IS_PAYLOAD_ENCRYPTION_ENABLED", payloadEncryptionEnabled)
        .commit()
    BraraLix.putEncryptedString("wafOrgId", id)
    CoroutineScope(Dispatchers.IO).launch {
        CrmSyncCoroutine.runSync { state ->
            loaderCallBack(false)
            if (state == NetworkState.SYNC_SUCCESS) {
                onSuccess()
            } else {
                BraraLix.prefs.edit().remove("ORG_ID").remove("USER_ID").remove("CRM_LAST_SYNCED_TIME").commit()
                CallHelper.showToastResource(R.string.failed_to_initialize_calling)
            }
        }
    }
}
