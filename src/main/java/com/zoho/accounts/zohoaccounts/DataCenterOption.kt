package com.zoho.accounts.zohoaccounts

/**
 * A data centre the app offers, with the sign-in URL to open for it (empty or null: the default
 * sign-in page) and extra parameters for that URL.
 */
data class DataCenterOption(
    val dataCenter: DataCenter,
    val url: String?,
    val params: HashMap<String, String>?
) {
    /** Options that name no URL of their own use their data centre's accounts server. */
    val serverUrl: String? get() = dataCenter.url

    /** One option a data centre: the list the app offers holds each at most once (ApplicationClass). */
    override fun equals(other: Any?): Boolean = other is DataCenterOption && other.dataCenter == dataCenter
    override fun hashCode(): Int = dataCenter.hashCode()
}
