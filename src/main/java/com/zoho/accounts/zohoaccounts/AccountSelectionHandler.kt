package com.zoho.accounts.zohoaccounts

import androidx.fragment.app.FragmentActivity

/** Handler to call startLoginFlow() using user selected data center params*/
internal class AccountSelectionHandler(
    private val accountsManager: AccountsManager,
    private val activity: FragmentActivity,
    private val iamTokenCallback: AuthCallback?,
    private val userLoginParams: MutableMap<String, String>?
) : (DataCenterOption) -> Unit {

    override fun invoke(selected: DataCenterOption) {

        // Changes the shared default config, so later logins reuse this data center and server.
        AppConfig.defaultConfig.apply {
            isLoggingEnabled = false
            serverUrl = selected.dataCenter.url.trim()
            defaultUrl = selected
        }

        val params = AppConfig.defaultConfig.defaultUrl.params

        // Caller params override same-named keys and require the selected option to have params.
        if (!userLoginParams.isNullOrEmpty()) params!!.putAll(userLoginParams)

        // Query params start empty, so only the merged params carry login options.
        accountsManager.startLoginFlow(
            activity = activity,
            iamTokenCallback = iamTokenCallback,
            queryParams = hashMapOf(),
            params = params
        )
    }

}
