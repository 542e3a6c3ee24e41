package com.zoho.accounts.zohoaccounts

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

/**
 * A signed-in account as the accounts database (APPUSER) stores it, with the tokens and profile
 * details that travel with it in a Parcel.
 */
class AccountInfo() : Parcelable {
    @JvmField var zuid: String? = null
    @JvmField var email: String? = null
    @JvmField var userName: String? = null
    @JvmField var displayName: String? = null
    @JvmField var isOneAuthLoggedIn: Boolean = false
    @JvmField var location: String? = null
    @JvmField var currScopes: String? = null
    /** The accounts server of the account's data centre. */
    @JvmField var baseUrl: String? = null
    @JvmField var signedIn: Boolean = false
    @JvmField var locale: String? = null
    @JvmField var gender: String? = null
    @JvmField var firstName: String? = null
    @JvmField var lastName: String? = null
    @JvmField var timeZone: String? = null
    @JvmField var infoUpdatedTime: String? = null
    @JvmField var profileUpdatedTime: String? = null
    @JvmField var appLockStatus: String? = null
    @JvmField var mfaWithBiometricConfigured: Boolean = false
    @JvmField var mfaSetupCompleted: Boolean = false
    @JvmField var locationMeta: String? = null
    @JvmField var enhancedVersion: Int = 0
    @JvmField var extras: Bundle? = null
    @JvmField var mobile: String? = null
    @JvmField var countryCode: String? = null
    @JvmField var countryName: String? = null
    @JvmField var dialCode: String? = null
    @JvmField var phoneNumber: String? = null
    @JvmField var sequence: String? = null
    @JvmField var isVerified: Boolean = false
    @JvmField var isPrimary: Boolean = false
    @JvmField var tokenInfo: AuthTokenInfo? = null
    @JvmField var photoUrl: String? = null
    @JvmField var accessToken: String? = null
    @JvmField var refreshToken: String? = null
    @JvmField var keyData: ByteArray? = null
    @JvmField var useClientIdHeader: Boolean = false

    constructor(
        zuid: String?, email: String?, displayName: String?, isOneAuthLoggedIn: Boolean,
        location: String?, currScopes: String?, baseUrl: String?, signedIn: Boolean,
        locale: String?, gender: String?, firstName: String?, lastName: String?, timeZone: String?,
        infoUpdatedTime: String?, profileUpdatedTime: String?, appLockStatus: String?,
        mfaWithBiometricConfigured: Boolean, mfaSetupCompleted: Boolean, locationMeta: String?
    ) : this() {
        this.zuid = zuid
        this.email = email
        this.userName = email
        this.displayName = displayName
        this.isOneAuthLoggedIn = isOneAuthLoggedIn
        this.location = location
        this.currScopes = currScopes
        this.baseUrl = baseUrl
        this.signedIn = signedIn
        this.locale = locale
        this.gender = gender
        this.firstName = firstName
        this.lastName = lastName
        this.timeZone = timeZone
        this.infoUpdatedTime = infoUpdatedTime
        this.profileUpdatedTime = profileUpdatedTime
        this.appLockStatus = appLockStatus
        this.mfaWithBiometricConfigured = mfaWithBiometricConfigured
        this.mfaSetupCompleted = mfaSetupCompleted
        this.locationMeta = locationMeta
    }

    // The same values under the other names the callers use.
    val userId: String? get() = zuid
    val accountsServer: String get() = baseUrl ?: AppConfig.instance.serverUrl ?: ""
    val accountsBaseUrl: String get() = accountsServer
    fun getDcUrl(): String = accountsServer
    fun getEmailId(): String? = email
    val A: String? get() = zuid
    val y: String? get() = email
    val D: String get() = accountsServer
    val z: String? get() = location

    /** Accounts signed in through the OneAuth app are single-sign-on accounts. */
    fun isSsoUser(): Boolean = isOneAuthLoggedIn

    /** Appended to the zuid in the OneAuth account name; the accounts here carry none. */
    val zuidSuffix: String get() = ""
    val legacyAccountName: String? get() = email

    override fun describeContents(): Int = 0

    /** Written in the order AccountParcelCreator reads. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(zuid)
        dest.writeString(email)
        dest.writeString(userName)
        dest.writeString(photoUrl)
        dest.writeString(accessToken)
        dest.writeString(refreshToken)
        dest.writeByteArray(keyData)
        dest.writeByte(if (signedIn) 1 else 0)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeString(dialCode)
        dest.writeString(mobile)
        dest.writeString(phoneNumber)
        dest.writeString(sequence)
    }

    override fun equals(other: Any?): Boolean = other is AccountInfo && other.zuid == zuid
    override fun hashCode(): Int = zuid?.hashCode() ?: 0
    override fun toString(): String = "AccountInfo(zuid=$zuid, email=$email, location=$location)"

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<*> = AccountParcelCreator()
    }
}

typealias P0_2 = AccountInfo
