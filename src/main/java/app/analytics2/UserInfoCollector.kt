package app.analytics2

import calls.model.AppConstants
import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.R
import com.zoho.zcaller.util.AccountsSessionUtil
import com.zoho.zcaller.ApplicationClass
import tracker.Tracker
import java.util.Locale

object UserInfoCollector {
    @JvmField
    @Volatile
    var initialized = false

    val instance: UserInfoCollector
        get() = this

    /** Run once at start-up; events are dispatched only after it returns. */
    fun initialize() = sendUserInfo()

    @JvmStatic
    fun sendUserInfo() {
        // Any exception is swallowed, and since Tracker.setUserInfo is the last step, a failure
        // sends nothing at all.
        try {
            // When no ZUID is stored, it is read from C0_2.l instead; zuid can still be null and
            // is passed on as is.
            var zuid = BraraLix.prefs.getString("ZUID", null)
            if (zuid == null) {
                // Called before C0_2.l is read; its return value is unused.
                AccountsSessionUtil.accountsClientFor(AccountsSessionUtil)
                zuid = C0_2.l?.A
            }
            val organizationId = BraraLix.orgId
            val countryCode: String = Locale.getDefault().country
            val platform: String = if (ApplicationClass.instance.resources.getBoolean(R.bool.tablet)) "Tablet" else "Phone"
            val dataCenterLocation = BraraLix.prefs.getString("DATA_CENTER_LOCATION", null) ?: ""
            // An empty store country (extraInfo, from the billing config) falls back to the device locale's country, which may itself be
            // empty.
            val region = ApplicationClass.instance.extraInfo.ifEmpty { Locale.getDefault().country }
            val userGroup = AppConstants.userGroup.name
            AccountsSessionUtil.accountsClientFor(AccountsSessionUtil)
            val email = C0_2.l?.y
            Tracker.setUserInfo(
                zuid,
                organizationId,
                countryCode,
                platform,
                dataCenterLocation,
                region,
                userGroup,
                email ?: ""
            )
        } catch (e: Exception) {
            // stack traces are printed only for beta builds
            if ("1.1".contains("beta")) {
                e.printStackTrace()
            }
        }
    }
}
