package com.zoho.accounts.zohoaccounts

// Matches data center options that have a server URL
object HasValueFilter : (DataCenterOption?) -> Boolean {
    /**
     * A null option throws; options with a null server URL are excluded.
     */
    override fun invoke(option: DataCenterOption?): Boolean = option!!.serverUrl != null
}
