/*
 * Holds one user's stored account details as plain mutable fields with defaults, and nothing here
 * checks or links their values.
 */
package com.zoho.accounts.zohoaccounts

/** A row of the accounts database's APPUSER table. */
class AppUserEntity {
    var zuid: String? = null
    var email: String? = null
    var displayName: String? = null
    var oneAuthLoggedIn: Int = 0
    var location: String? = null
    var enhancedVersion: Int = 0
    var infoUpdatedTime: String? = null
    var currScopes: String? = null
    var baseUrl: String? = null
    /**
     * signedIn and status start at 1 while the other Int fields start at 0, so a newly built row
     * differs from an all-zero one in these two columns.
     */
    var signedIn: Int = 1
    var status: Int = 1
    var appLockStatus: String? = null
    var mfaWithBiometricConfigured: Boolean = false
    var mfaSetupCompleted: Boolean = false
    var locale: String? = null
    var gender: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var timeZone: String? = null
    var profileUpdatedTime: String? = null
    var locationMeta: String? = null
}
