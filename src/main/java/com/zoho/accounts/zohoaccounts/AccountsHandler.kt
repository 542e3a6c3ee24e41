/*
 * Manages a signed-in account's access tokens. It returns a cached token while that token is still
 * usable; otherwise it posts a refresh_token grant to the account's token URL and stores the
 * result in a shared in-memory map and in the database. internalGetToken is the entry point and
 * chooses between two refresh paths: refreshAccessToken for SSO users, which first checks that
 * this app shares a signing certificate with the SSO package, and refreshToken for other users,
 * which can fall back to refreshWithClientSecrets. The refreshers do their work under authLock,
 * and internalGetToken rechecks the cache under syncLock so that waiting callers reuse a token
 * another thread has just fetched. The companion holds the database helper and token map that
 * every instance shares, and the alias properties read and write those same two fields.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.AccountManager
import android.content.Context
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteException
import android.net.Uri
import android.os.Build
import dbutil.QueryUtils
import format.StringFormatter
import keys.CursorColumnUtils
import kotlinx.coroutines.C_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tokens.ForceTokenReason
import app.network2.ApiRequest
import app.network2.ApiResponse
import app.network2.NetworkClient
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.appendParams
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.buildMdmHeaders
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.buildTokenUrl
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.findOneAuthAccount
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.fromErrorCode
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.fromException
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.getUserToken
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.isOneAuthApp
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.noUserError
import com.zoho.accounts.zohoaccounts.ZohoAuthHelper.Companion.removePref
import okhttp3.FormBody
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext

class AccountsHandler(val context: Context) : CoroutineScope {
    private val job = C_2.c()
    /**
     * Monitor for the double-checked cache lookup in internalGetToken. The refresh methods take
     * authLock while they run inside it.
     */
    private val syncLock = Any()
    /**
     * Combines Dispatchers.IO with job, so coroutines launched from this scope run on the IO pool.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.IO + job
    /**
     * This is a ReentrantLock, so each finally block can use isHeldByCurrentThread to tell whether
     * an earlier return has already released it.
     */
    private val authLock = ReentrantLock()
    /**
     * Removes a user locally: the database row, the cached token, the current-user slot, the
     * rooted-device approval pref and the per-user prefs. Nothing goes to AccountManager or the
     * server. When databaseHelper is set, user must be non-null, because its zuid is read with !!.
     */
    fun removeUser(user: AccountInfo?) {
        if (databaseHelper != null) {
            databaseHelper!!.deleteUser(user!!.zuid)
        }
        val zuid = if ((user != null)) user.zuid else null
        if (tokenCache != null && tokenCache!!.containsKey(zuid)) {
            if (tokenCache != null) {
                tokenCache!!.remove(zuid)
            }
        }
        clearCurrentUserIfMatch(user)
        removePref(context, "rooted_device_access_approved")
        clearUserPrefs(user)
    }
    /**
     * Called directly and also from both refresh paths when the server answers
     * invalid_mobile_code. SSO users also lose this app's token in AccountManager.
     */
    fun logout(user: AccountInfo) {
        if (user.isSsoUser()) {
            removeAccount(user)
        } else {
            removeUser(user)
        }
    }
    /**
     * Does the same local cleanup as removeUser and also sets this package's auth token on the
     * matching AccountManager account to an empty string. The account itself is not removed. user
     * must be non-null, because findOneAuthAccount receives user!!.
     */
    fun removeAccount(user: AccountInfo?) {
        if (databaseHelper != null) {
            databaseHelper!!.deleteUser(user!!.zuid)
        }
        val zuid = if ((user != null)) user.zuid else null
        if (tokenCache != null && tokenCache!!.containsKey(zuid)) {
            if (tokenCache != null) {
                tokenCache!!.remove(zuid)
            }
        }
        clearCurrentUserIfMatch(user)
        val accountManager = AccountManager.get(context)
        val account = findOneAuthAccount(context, user!!)
        if (account != null) {
            accountManager.setAuthToken(
                account,
                context.packageName,
                ""
            )
        }
        removePref(context, "rooted_device_access_approved")
        clearUserPrefs(user)
    }
    /**
     * SSO refresh path. Each failure comes back as an AuthToken that carries an error code;
     * exceptions from the network step are caught and mapped by fromException. On success the new
     * token goes into tokenCache and into the IamManager.dbHelper database before it is returned.
     */
    fun refreshAccessToken(
        userData: AccountInfo,
        scope: String?,
        forceRefresh: Boolean,
        clientId: String?
    ): AuthToken {
        // Every return below releases authLock by hand; the finally block releases it only when a
        // call throws first.
        authLock.lock()
        try {
            // The app must share a signing certificate (current or past) with the OneAuth app
            var signatureVerified = false
            try {
                val pm = context.packageManager
                val app = pm.getPackageInfo(
                    context.packageName,
                    PackageManager.GET_SIGNING_CERTIFICATES
                )
                val sso =
                    pm.getPackageInfo(
                        "com.zoho.accounts.oneauth",
                        PackageManager.GET_SIGNING_CERTIFICATES
                    )
                val appSigningInfo = app.signingInfo
                val ssoSigningInfo = sso.signingInfo
                // When either package reports no signingInfo, the flag stays false and the method
                // returns app_signature_failed.
                if ((appSigningInfo != null) && (ssoSigningInfo != null)) {
                    val appSigner = appSigningInfo.apkContentsSigners
                    val ssoSigners = ssoSigningInfo.apkContentsSigners
                    val appSigners = appSigner.toHashSet()
                    // First pass: succeeds when any current signer of the SSO package equals a
                    // current signer of this app.
                    for (s in ssoSigners) {
                        if (appSigners.contains(s)) {
                            signatureVerified = true
                            break
                        }
                    }
                    // Second pass: compares the SSO package's current signers with this app's
                    // signing-certificate history. This way an app that has rotated its key still
                    // matches an SSO package that is signed with an older key in that history.
                    if (!signatureVerified) {
                        val history = appSigningInfo.signingCertificateHistory.toHashSet()
                        for (oldSig in ssoSigningInfo.apkContentsSigners) {
                            if (history.contains(oldSig)) {
                                signatureVerified = true
                                break
                            }
                        }
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                // a missing package leaves the signature unverified
            }
            if (!signatureVerified) {
                val error = AuthErrorCode.app_signature_failed
                error.setException(Throwable(error.getDescription()))
                authLock.unlock()
                return AuthToken(error)
            }
            val iamManager = IamManager.getInstance(context)
            val sso: AuthTokenInfo? = iamManager.getTokenInfo(
                userData.zuid
            )
            // Needs a stored token entry with a non-null token. Without one, the else branch
            // removes the user.
            if ((sso?.token != null)) {
                // Checked again after taking authLock, because another thread may have finished a
                // refresh while this one waited.
                if ((isCachedTokenValid(userData, forceRefresh))) {
                    val tokenInfo = getAuthTokenInfo(userData.zuid)
                    val token = AuthToken(
                        tokenInfo, false, userData.zuid
                    )
                    authLock.unlock()
                    return token
                }
                val mdmHeaders = buildMdmHeaders(context)
                mdmHeaders["X-Client-Id"] = AppConfig.getInstance().cid
                mdmHeaders["x_mobileapp_migrated_s2"] = "true"
                val params = HashMap<String?, String?>()
                params["client_id"] = clientId
                params["grant_type"] = "refresh_token"
                params["client_secret"] = iamManager.getClientSecret(userData.zuid)
                params["refresh_token"] = sso.token
                params["scope"] = scope
                val zuid = userData.zuid
                // mzuid is sent only for a non-empty zuid. The refreshToken path sends it
                // unconditionally.
                if ((zuid != null) && (zuid.length > 0)) {
                    params["mzuid"] = userData.zuid
                }
                try {
                    val client = NetworkClient.getInstance(context)
                    val json = client?.post(buildTokenUrl(userData.getDcUrl()), params, mdmHeaders)
                    // A null client or a null response throws NullPointerException here. The catch
                    // below turns it into an AuthToken through fromException.
                    json!!
                    if (json.isSuccess()) {
                        val `object` = json.getJSON()
                        if (`object`?.has("access_token") == true) {
                            val newToken = `object`.optString("access_token")
                            // expires_in is added to the current wall-clock milliseconds. For
                            // example, expires_in 3600 at time 1,000,000 gives validUpto
                            // 1,003,600.
                            val validUpto: Long = `object`.optLong("expires_in") +
                                    System.currentTimeMillis()
                            val apiDomain = `object`.optString("api_domain")
                            // The memory cache and the database are written before the lock is
                            // released, so the next isCachedTokenValid call finds the new token.
                            cacheToken(
                                userData.zuid,
                                AuthTokenInfo(
                                    validUpto,
                                    newToken,
                                    scope,
                                    "AT",
                                    zuid,
                                    apiDomain
                                )
                            )
                            IamManager.dbHelper!!.saveToken(
                                validUpto,
                                userData.zuid,
                                scope,
                                "AT",
                                newToken,
                                apiDomain
                            )
                            // A device id from the response is stored only when none is stored
                            // yet. An existing id is never replaced.
                            if ((`object`.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null)) {
                                DeviceIDHelper.storeDeviceId(context, `object`.optString("deviceId"))
                            }
                            authLock.unlock()
                            return AuthToken(
                                AuthTokenInfo(
                                    validUpto, newToken, scope,
                                    "AT", userData.zuid, apiDomain
                                )
                            )
                        } else {
                            // A failed body with no "error" key is treated as NETWORK_ERROR.
                            val errorString: String = if ((`object`!!.has("error")))
                                `object`.optString("error")
                            else
                                AuthErrorCode.NETWORK_ERROR.name
                            val error: AuthErrorCode
                            // After logging the user out, this case falls through to the generic
                            // error return below.
                            if (errorString == AuthErrorCode.invalid_mobile_code.name) {
                                logout(userData)
                            }
                            // unconfirmed_user and inactive_refreshtoken return the unc_token or
                            // inc_token from the response together with the error code, instead of
                            // only the error.
                            if (errorString == AuthErrorCode.unconfirmed_user.name) {
                                val uncToken = `object`.optString("unc_token")
                                authLock.unlock()
                                error = fromErrorCode(errorString)
                                return AuthToken(uncToken, error, 0)
                            } else if (AuthErrorCode.inactive_refreshtoken.name == errorString) {
                                val incToken = `object`.optString("inc_token")
                                authLock.unlock()
                                error = fromErrorCode(errorString)
                                return AuthToken(incToken, error, 0)
                            } else {
                                error = fromErrorCode(errorString)
                                error.setException(Throwable(errorString))
                                authLock.unlock()
                                return AuthToken(error)
                            }
                        }
                    } else {
                        // The server reported failure at the response level. The message is
                        // attached only when an error object exists.
                        val error = json.getError()
                        if (error != null) {
                            error.setException(json.getMessage())
                        }
                        authLock.unlock()
                        return AuthToken(error)
                    }
                } catch (e: Exception) {
                    authLock.unlock()
                    return AuthToken(fromException(e))
                }
            } else {
                // The lock is released before the user is removed through IamManager, so the
                // removal runs without it.
                authLock.unlock()
                iamManager.removeUser(userData, null)
                return AuthToken(noUserError("No refresh token available in DB - refreshAccessToken"))
            }
        } finally {
            // Released here when a call above throws before its own unlock().
            if (authLock.isHeldByCurrentThread) authLock.unlock()
        }
    }
    /**
     * Retries a refresh with each client secret stored under zuid with type "CS". It is reached
     * from refreshToken on invalid_client_secret or on an SQLiteException. On the first secret
     * that returns an access token, all stored secrets are deleted. The new AT is saved, the RT is
     * saved again, and the winning secret is saved as the only CS row. The last two rows get
     * expiry -1.
     */
    fun refreshWithClientSecrets(
        zuid: String,
        params: HashMap<String?, String?>,
        headers: HashMap<String, String>
    ): AuthToken {
        val iamManager = IamManager.getInstance(context)
        val refreshToken = iamManager.getTokenInfo(zuid)
        val clientSecrets: ArrayList<AuthTokenInfo>?
        if (databaseHelper != null) {
            clientSecrets = ArrayList()
            for (secretInfo in databaseHelper!!.getDatabase()!!.clientSecretDao().getTokens(zuid, "CS")) {
                clientSecrets.add(
                    AuthTokenInfo(
                        secretInfo.expiryTime,
                        secretInfo.token,
                        secretInfo.scopes,
                        secretInfo.tokenType,
                        secretInfo.zuid,
                        secretInfo.url
                    )
                )
            }
        } else {
            clientSecrets = null
        }
        // With zero or one stored secret, or with no databaseHelper, no retry is made and
        // execution goes straight to the removal at the end.
        if ((clientSecrets != null && clientSecrets.size > 1)) {
            for (clientSecretInfo in clientSecrets) {
                val clientSecret = clientSecretInfo.token
                // Writes into the caller's map, so after the loop params holds the last secret
                // that was tried.
                params["client_secret"] = clientSecret
                val client = NetworkClient.getInstance(context)
                val json =
                    client?.post(buildTokenUrl(iamManager.getUserByZuid(zuid)?.getDcUrl()), params, headers)
                // A secret whose response is not successful, or has no access_token, is skipped
                // and the next one is tried.
                if (json!!.isSuccess()) {
                    val `object` = json.getJSON()
                    if (`object`?.has("access_token") == true) {
                        val apiDomain = `object`.optString("api_domain")
                        if (databaseHelper != null) {
                            databaseHelper!!.getDatabase()!!.clientSecretDao()
                                .deleteTokens(zuid)
                        }
                        // The saved AT and RT rows take their scopes from getCurrentUser(), which
                        // must be non-null here because of !!.
                        val currentUser = iamManager.getCurrentUser()!!
                        val accessToken = `object`.optString("access_token")
                        val validUpto = System.currentTimeMillis() + `object`.optLong("expires_in")
                        IamManager.dbHelper!!.saveToken(
                            validUpto, zuid, currentUser.currScopes,
                            "AT", accessToken, apiDomain
                        )
                        IamManager.dbHelper!!.saveToken(
                            -1L, zuid, iamManager.getCurrentUser()!!
                                .currScopes, "RT",
                            refreshToken?.token, ""
                        )
                        IamManager.dbHelper!!.saveToken(
                            -1L, zuid, "AaaServer.CSec.ALL", "CS",
                            clientSecretInfo.token, ""
                        )
                        // The expiry is computed again with a fresh clock reading, so the returned
                        // token can expire a few milliseconds after the saved row.
                        val token: AuthTokenInfo = AuthTokenInfo(
                            (System.currentTimeMillis() + `object`.optLong("expires_in")),
                            `object`.optString("access_token"),
                            iamManager.getUserByZuid(zuid)?.currScopes, "AT",
                            zuid, apiDomain
                        )
                        return AuthToken(token)
                    }
                }
            }
        }
        // When every secret fails, the current user is removed, whichever zuid was passed in.
        if (iamManager.getCurrentUser() != null) {
            iamManager.removeUser(iamManager.getCurrentUser(), null)
        }
        return AuthToken(noUserError("No refresh token available in DB - invalid_client_secret"))
    }
    /**
     * Entry point for getting a token. A null userData gives noUserError. When AppConfig.isDebug()
     * is true and its email differs from the user's email (ignoring case), the user is removed and
     * revoked, and UNAUTHORISED_USER is returned. Otherwise a valid cached token is returned
     * without locking. If there is none, the cache is checked again under syncLock before a
     * refresh.
     */
    fun internalGetToken(userData: AccountInfo?, forceRefresh: Boolean): AuthToken {
        if (userData != null) {
            val accounts1UserEmail = AppConfig.getInstance().getEmailId()
            val isNewApp = AppConfig.getInstance().isDebug()
            if (isNewApp && accounts1UserEmail != null && !accounts1UserEmail.equals(
                    userData.getEmailId(),
                    ignoreCase = true
                )
            ) {
                removeUserWithCallback(userData, null)
                return AuthToken(AuthErrorCode.UNAUTHORISED_USER)
            }
            // For SSO users the client id comes from the AccountManager account. With no account,
            // and isOneAuthApp(context) false, the user is logged out. With no account and
            // isOneAuthApp true, execution continues with the default client id.
            if (userData.isSsoUser()) {
                val account = findOneAuthAccount(context, userData)
                val accountManager = AccountManager.get(context)
                var clientId: String? = null
                if (account == null) {
                    if (!isOneAuthApp(context)) {
                        logout(userData)
                        return AuthToken(
                            noUserError("No ssoAccount available in account manager or email mismatch - internalGetToken")
                        )
                    }
                } else {
                    clientId = accountManager.peekAuthToken(account, "client_id")
                }
                // A null or blank client id from AccountManager is replaced by this fixed value.
                if (clientId.isNullOrBlank()) {
                    clientId = "YOUR_CLIENT_ID"
                }
                if (isCachedTokenValid(userData, forceRefresh)) {
                    val accessToken = getAuthTokenInfo(
                        userData.zuid
                    )
                    return AuthToken(accessToken, false, userData.zuid)
                }
                // Double-checked lock: threads that queued on syncLock find the token the first
                // thread cached and skip a second network call.
                synchronized(this.syncLock) {
                    return if (isCachedTokenValid(userData, forceRefresh)) AuthToken(
                        getAuthTokenInfo(userData.zuid), false,
                        userData.zuid
                    ) else this.refreshAccessToken(
                        userData,
                        userData.currScopes,
                        forceRefresh,
                        clientId
                    )
                }
            } else {
                // Non-SSO users follow the same fast-path-then-lock pattern, refreshing through
                // refreshToken.
                if (isCachedTokenValid(userData, forceRefresh)) {
                    val accessToken = getAuthTokenInfo(
                        userData.zuid
                    )
                    return AuthToken(accessToken, false, userData.zuid)
                }
                synchronized(this.syncLock) {
                    return if (isCachedTokenValid(userData, forceRefresh)) AuthToken(
                        getAuthTokenInfo(userData.zuid),
                        false,
                        userData.zuid
                    ) else refreshToken(userData, forceRefresh)
                }
            }
        } else {
            return AuthToken(noUserError("No userData available in currentUser - internalGetToken"))
        }
    }
    /**
     * Non-SSO refresh path. It uses AppConfig's cid and the client secret stored for the user.
     * With no refresh token, the user is removed and no lock is taken. A missing or empty client
     * secret returns noUserError and leaves the user in place.
     */
    fun refreshToken(userData: AccountInfo, forceRefresh: Boolean): AuthToken {
        val iamManager = IamManager.getInstance(context)
        val zuid = userData.zuid
        val refreshTokenInfo = iamManager.getTokenInfo(zuid)
        val refreshToken = if ((refreshTokenInfo == null)) null else refreshTokenInfo.token
        if (refreshToken != null) {
            authLock.lock()
            try {
                if ((isCachedTokenValid(userData, forceRefresh))) {
                    val tokenInfo = getAuthTokenInfo(zuid)
                    val token = AuthToken(tokenInfo, false, zuid)
                    authLock.unlock()
                    return token
                }
                val params = HashMap<String?, String?>()
                val defaultConfig = AppConfig.getInstance()
                params["client_id"] = defaultConfig.cid
                val clientSecret = iamManager.getClientSecret(zuid)
                if ((clientSecret == null) || (clientSecret.length <= 0)) {
                    authLock.unlock()
                    return AuthToken(
                        noUserError("No client secret available in DB - refreshAccessToken")
                    )
                }
                params["client_secret"] = clientSecret
                params["refresh_token"] = refreshToken
                params["grant_type"] = "refresh_token"
                params["mzuid"] = zuid
                // x_mobileapp_migrated is always sent. The s2 header is added only when
                // isOneAuthApp(context) is true.
                params["x_mobileapp_migrated"] = "YES"
                val headers = buildMdmHeaders(context)
                IamManager.getInstance(context)
                if (isOneAuthApp(context)) {
                    headers["x_mobileapp_migrated_s2"] = "true"
                }
                try {
                    val client = NetworkClient.getInstance(context)
                    val json =
                        client?.post(buildTokenUrl(userData.getDcUrl()), params, headers)
                    val success: Boolean? = json?.isSuccess()
                    // A null client or a null response makes success null, so !! throws
                    // NullPointerException. The generic catch returns that as NETWORK_ERROR.
                    if (success!!) {
                        val `object` = json!!.getJSON()
                        if (`object`!!.has("access_token")) {
                            val newToken = `object`.optString("access_token")
                            val validUpto: Long = `object`.optLong("expires_in") +
                                    System.currentTimeMillis()
                            val apiDomain = `object`.optString("api_domain")
                            cacheToken(
                                zuid,
                                AuthTokenInfo(
                                    validUpto, newToken, userData.currScopes,
                                    "AT", userData.zuid, apiDomain
                                )
                            )
                            // On this path the AT is stored through databaseHelper.saveAtToken.
                            // The SSO path uses IamManager.dbHelper.saveToken instead.
                            if (databaseHelper != null) {
                                databaseHelper!!.saveAtToken(
                                    userData.zuid,
                                    newToken, validUpto, apiDomain
                                )
                            }
                            if ((`object`.has("deviceId") && DeviceIDHelper.getDeviceId(context) == null)) {
                                DeviceIDHelper.storeDeviceId(context, `object`.optString("deviceId"))
                            }
                            authLock.unlock()
                            return AuthToken(
                                AuthTokenInfo(
                                    validUpto, newToken,
                                    userData.currScopes, "AT",
                                    userData.zuid, apiDomain
                                )
                            )
                        } else {
                            val errorString: String = if ((`object`.has("error")))
                                `object`.optString("error")
                            else
                                AuthErrorCode.NETWORK_ERROR.name
                            val error: AuthErrorCode
                            if (errorString == AuthErrorCode.invalid_mobile_code.name) {
                                logout(userData)
                            }
                            if (errorString == AuthErrorCode.unconfirmed_user.name) {
                                authLock.unlock()
                                error = fromErrorCode(errorString)
                                val unctoken = `object`.optString("unc_token")
                                return AuthToken(unctoken, error, 0)
                            } else if (AuthErrorCode.inactive_refreshtoken.name == errorString) {
                                val incToken = `object`.optString("inc_token")
                                authLock.unlock()
                                error = fromErrorCode(errorString)
                                return AuthToken(incToken, error, 0)
                            } else if (AuthErrorCode.UNAUTHORISED_DEVICE.name == errorString) {
                                removeUserWithCallback(userData, null)
                                authLock.unlock()
                                return AuthToken(AuthErrorCode.UNAUTHORISED_USER)
                            } else if (AuthErrorCode.invalid_client_secret.name == errorString) {
                                authLock.unlock()
                                return refreshWithClientSecrets(zuid, params, headers)
                            }
                            error = fromErrorCode(errorString)
                            error.setException(Throwable(errorString))
                            authLock.unlock()
                            return AuthToken(error)
                        }
                    } else {
                        // Assumes a response that is not successful carries an error object. If it
                        // does not, the !! throws and the generic catch returns NETWORK_ERROR.
                        val error = json!!.getError()
                        error!!.setException(json.getMessage())
                        authLock.unlock()
                        return AuthToken(error)
                    }
                } catch (e: SQLiteException) {
                    authLock.unlock()
                    return refreshWithClientSecrets(zuid, params, headers)
                } catch (e: Exception) {
                    val error = AuthErrorCode.NETWORK_ERROR
                    error.setException(e)
                    // The invalid_client_secret retry has released the lock already.
                    if (authLock.isHeldByCurrentThread) authLock.unlock()
                    return AuthToken(error)
                }
            } finally {
                // Released here when a call above throws before its own unlock().
                if (authLock.isHeldByCurrentThread) authLock.unlock()
            }
        } else {
            iamManager.removeUser(userData, null)
            return AuthToken(noUserError("No refresh token available in DB - refreshAccessToken"))
        }
    }
    /**
     * Clears five per-user prefs whose keys are built from zuid. For zuid 42 it removes
     * "42_ssokit_version", "42_launch_sync_refresh", the key "42" itself, and two keys built by
     * StringFormatter.appendSuffix. A null user produces keys built from the text "null".
     */
    fun clearUserPrefs(user: AccountInfo?) {
        val launchSyncLastLaunchTimeKey = StringFormatter.appendSuffix(
            StringBuilder(),
            user?.zuid,
            "_launch_sync_start_time"
        )
        val appVersionNameKey =
            StringFormatter.appendSuffix(StringBuilder(), user?.zuid, "_app_version")
        removePref(context, appVersionNameKey)
        removePref(context, "${user?.zuid}_ssokit_version")
        removePref(context, launchSyncLastLaunchTimeKey)
        removePref(context, user?.zuid)
        removePref(context, "${user?.zuid}_launch_sync_refresh")
    }
    /**
     * Clears the current user only when its zuid matches. user!! is evaluated only when a current
     * user exists.
     */
    fun clearCurrentUserIfMatch(user: AccountInfo?) {
        val sdkHandler = IamManager.getInstance(context)
        if (IamManager.getInstance(context).getCurrentUser() != null) {
            if (user!!.zuid ==
                IamManager.getInstance(context).getCurrentUser()?.zuid
            ) {
                sdkHandler.setCurrentUser(null)
            }
        }
    }
    fun removeUserWithCallback(user: AccountInfo, listener: AuthStatusListener?) {
        val iamManager = IamManager.getInstance(context)
        // For non-SSO users, the listener is handed to UserRemovalCallback along with the revoke
        // request. SSO users are removed at once, no revoke is sent, and the listener gets
        // onError.
        if (!user.isSsoUser()) {
            val zuid = user.zuid
            val refreshTokenInfo = iamManager.getTokenInfo(zuid)
            val refreshToken = if ((refreshTokenInfo == null)) null else refreshTokenInfo.token
            val diskCacheEditor = UserRemovalCallback(
                this,
                user, listener
            )
            // The revoke runs only when a refresh token is stored. revokeToken sends nothing for a
            // null token, so in that case the callback is never invoked.
            revokeToken(user.getDcUrl(), refreshToken, diskCacheEditor)
        } else {
            removeAccount(user)
            listener?.onError()
        }
    }
    /**
     * Queues a POST of the refresh token to dcUrl followed by /oauth/v2/token/revoke. Nothing is
     * sent when refreshToken is null or the client has no requestQueue.
     */
    fun revokeToken(dcUrl: String?, refreshToken: String?, cacheEditor: UserRemovalCallback) {
        if (refreshToken != null) {
            val listener = AuthCallback2(cacheEditor)
            val revokeUrl = Uri.parse(dcUrl + "/oauth/v2/token/revoke").toString()
            val params = HashMap<String, String>()
            params["token"] = refreshToken
            val client = NetworkClient.getInstance(context)!!
            val headers = buildMdmHeaders(context)
            val errorListener = AuthCallback2(cacheEditor)
            // The MDM headers are merged with the common parameters and passed as the request's
            // third constructor argument.
            val revokePostParams = NetworkClient.mergeCommonParams(headers)

            val queue = client.requestQueue
            if (queue != null) {
                val fallbackRequest =
                    ApiRequest(revokeUrl, params, revokePostParams, errorListener)
                // The same callback type is set as both the constructor (error) listener and the
                // response callback.
                fallbackRequest.callback = listener
                queue.add(fallbackRequest)
            }
        }
    }
    // A forced refresh for a reason is allowed when none was recorded or the last one is at least an hour old
    fun canRefreshToken(user: AccountInfo, forceTokenReason: ForceTokenReason): Boolean {
        val helper = AccountsDatabaseHelper.getInstance(context)
        val reason = forceTokenReason.name
        val refreshInfoDao = helper.getDatabase()!!.tokenRefreshInfoDao()
        val query = androidx.room.v_2.b(
            2,
            "SELECT * FROM TokenRefreshInfo WHERE ZUID = ? AND tokenRefreshReason = ?"
        )
        val zuid = user.zuid
        if (zuid == null) {
            query.B(1)
        } else {
            query.s(1, zuid)
        }
        query.s(2, reason)
        // Room rejects this blocking read when called from inside a suspending transaction.
        val roomDatabase = refreshInfoDao.db
        roomDatabase.assertNotSuspendingTransaction()
        val cursor = QueryUtils.query(roomDatabase, query)
        val refreshInfo: TokenRefreshInfo? = try {
            val zuidIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "ZUID")
            val reasonIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "tokenRefreshReason")
            val timeIndex = CursorColumnUtils.getColumnIndexOrThrow(cursor, "lastTokenRefreshTime")
            // Only the first matching row is read. No row gives null, which later becomes
            // lastRefreshTime 0.
            if (cursor.moveToFirst()) {
                TokenRefreshInfo(
                    if (cursor.isNull(zuidIndex)) null else cursor.getString(zuidIndex),
                    if (cursor.isNull(reasonIndex)) null else cursor.getString(reasonIndex),
                    cursor.getLong(timeIndex)
                )
            } else {
                null
            }
        } finally {
            cursor.close()
            query.d()
        }
        // A missing row or a stored time of 0 both allow the refresh.
        val lastRefreshTime = refreshInfo?.lastTokenRefreshTime ?: 0L
        val currentTimeMillis = System.currentTimeMillis()
        if (lastRefreshTime == 0L) {
            return true
        }
        // For example, a last refresh at 1,000,000 with now at 4,599,999 gives 3,599,999 and
        // returns false, while now at 4,600,000 returns true. This method only reads and records
        // no new time.
        return currentTimeMillis - lastRefreshTime >= 3600000L
    }

    companion object {
        var instance: AccountsHandler? = null
        var databaseHelper: AccountsDatabaseHelper? = null
        /**
         * Maps zuid to the latest access-token info. cacheToken creates it lazily, and it is
         * shared by every instance in the process.
         */
        var tokenCache: HashMap<String?, AuthTokenInfo?>? = null

        // The same values under the other names the callers use.
        var dbHelper: AccountsDatabaseHelper?
            get() = databaseHelper
            set(value) { databaseHelper = value }
        var cache: HashMap<String?, AuthTokenInfo?>?
            get() = tokenCache
            set(value) { tokenCache = value }
        var tokenRequests: HashMap<String?, AuthTokenInfo?>?
            get() = tokenCache
            set(value) { tokenCache = value }
        /**
         * Overwrites any earlier entry for zuid. A null value is also stored as the entry.
         */
        fun cacheToken(zuid: String, authTokenInfo: AuthTokenInfo?) {
            if (tokenCache == null) {
                tokenCache = HashMap<String?, AuthTokenInfo?>()
            }
            tokenCache!![zuid] = authTokenInfo
        }
        /**
         * Returns the cached entry unless it is about to expire. Otherwise it reads the AT row
         * from the database and caches it again. A null database result throws at cacheToken's !!,
         * is caught, and the database is read again. If that still yields nothing, or there is no
         * helper, token!! throws NullPointerException to the caller.
         */
        fun getAuthTokenInfo(zuid: String): AuthTokenInfo {
            if (tokenCache != null && tokenCache!!.containsKey(zuid) && !tokenCache!!.get(zuid)!!
                    .isAboutToExpire()
            ) {
                return tokenCache!!.get(zuid)!!
            }
            var token: AuthTokenInfo? = null
            try {
                val tokenInfo = if (databaseHelper != null) databaseHelper!!.getTokenInfo(
                    zuid, "AT"
                ) else null
                cacheToken(zuid, tokenInfo!!)
                token = tokenCache!!.get(zuid)!!
            } catch (e: NullPointerException) {
                if (databaseHelper != null) {
                    token = databaseHelper!!.getTokenInfo(zuid, "AT")
                }
            }
            return token!!
        }
        /**
         * For SSO users the stored token's scopes must equal currScopes, or the token counts as
         * invalid. forceRefresh true always gives false, which is how callers force a network
         * refresh even for a fresh token.
         */
        fun isCachedTokenValid(userData: AccountInfo?, forceRefresh: Boolean): Boolean {
            val tokenInfo = getAuthTokenInfo(userData!!.zuid)
            if (userData.isSsoUser()) {
                val tokenScopes = tokenInfo.scopes
                if (userData.currScopes != tokenScopes) {
                    return false
                }
            }
            return !(forceRefresh || tokenInfo.isAboutToExpire())
        }
        /**
         * Posts the token with hint access_token to the base from getUserToken followed by
         * /oauth/v2/introspect, sending the same token in the Authorization header. Returns null
         * when NetworkClient has no instance.
         */
        fun introspectToken(context: Context, authToken: String, user: AccountInfo): ApiResponse? {
            val mdmHeaders = buildMdmHeaders(context)
            mdmHeaders["Authorization"] = "Zoho-oauthtoken " + authToken
            val params = HashMap<String?, String?>()
            params["token"] = authToken
            params["token_type_hint"] = "access_token"
            val client = NetworkClient.getInstance(context)
            return client?.post(getUserToken(context, user) + "/oauth/v2/introspect", params, mdmHeaders)
        }

        /**
         * Sends the device details JSON as a query parameter on the /oauth/device/modify URL.
         * versionName is read before any field is put, so a NameNotFoundException skips every
         * field and "{}" is sent. Returns null when NetworkClient has no instance.
         */
        fun updateDeviceDetails(context: Context, authToken: String, user: AccountInfo): ApiResponse? {
            val mdmHeaders = buildMdmHeaders(context)
            mdmHeaders["Authorization"] = "Zoho-oauthtoken " + authToken
            val params = HashMap<String?, String?>()
            val deviceModel = Build.MODEL
            val deviceManufacturer = Build.BRAND
            val deviceName: String = StringFormatter.formatDeviceName(deviceModel, deviceManufacturer)
            val deviceObj = JSONObject()
            try {
                val versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
                deviceObj.put("deviceModel", deviceModel)
                deviceObj.put("deviceName", deviceName)
                deviceObj.put("app_version", versionName)
                deviceObj.put("ssokit_version", "6.4.6-beta8")
                // The device id is added only when one is stored. It is first stored by a refresh
                // response that carries deviceId.
                if (DeviceIDHelper.getDeviceId(context) != null) {
                    deviceObj.put("deviceId", DeviceIDHelper.getDeviceId(context))
                }
            } catch (e: JSONException) {
                // send whatever details were collected
            } catch (e: PackageManager.NameNotFoundException) {
                // send whatever details were collected
            }
            params["deviceDetails"] = deviceObj.toString()
            val client = NetworkClient.getInstance(context)
            var json: ApiResponse? = null
            if (client != null) {
                val url =
                    appendParams(
                        Uri.parse(getUserToken(context, user) + "/oauth/device/modify?"),
                        params
                    ).toString()
                // The body is an empty form. All data travels in the URL built by appendParams.
                val postBody = FormBody.Builder().build()
                json = client.postWithBody(url, postBody, mdmHeaders)
            }
            return json
        }
    }
}

/** The token engine under the name some callers use. */
typealias AccessTokenManager = AccountsHandler
