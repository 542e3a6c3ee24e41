package com.zoho.accounts.zohoaccounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

/**
 * The sign-in SDK's entry point: one instance per process (getInstance). It opens the sign-in
 * page in a browser tab, takes the redirect back (handleRedirection), exchanges the grant for
 * tokens at AppConfig's accounts server, keeps the account and its tokens in the accounts
 * database, hands out access tokens (refreshing them when they are about to expire) and signs
 * out. Results go to the callback of the flow in progress (callback).
 */
open class AccountsManager : ZohoAuthHelper() {

    /** The application context; set once when the instance is made. */
    lateinit var context: Context

    var appContext: Context
        get() = context
        set(value) { context = value }

    /** The sign-in tab (a ChromeTabActivity) while it is open. */
    @JvmField
    var tabActivity: Activity? = null
    var pendingChromeTab: Activity?
        get() = tabActivity
        set(value) { tabActivity = value }

    var authInProgress: Boolean
        get() = AppConfig.instance.authInProgress
        set(value) { AppConfig.instance.authInProgress = value }

    private val scope = CoroutineScope(Dispatchers.IO)

    /** The accounts database. */
    private val db: AccountsDatabaseHelper get() = AccountsDatabaseHelper.getInstance(context)

    // ZohoAuthHelper

    override val accepted: Boolean
        get() = ZohoAuthHelper.getPrefs(context).getBoolean("privacy_policy", false)

    /** The state parameter of a sign-in page: the encoded request payload of the flow. */
    override fun getStatusMessage(context: Context, code: Int): String =
        (callback ?: NoCallback).buildRequestPayload(context, code)

    override fun startLogin(accountInfo: AccountInfo?, scope: AuthToken?, callback: AuthCallback?) {
        showLoginScreen(null, callback, null, false)
    }

    override fun launchActivity(activity: Activity?) {
        handleRedirection(activity ?: return)
    }

    override fun getToken(user: AccountInfo?, service: String?): String? =
        if (user == null) null else fetchToken(user).token

    override fun setFlag(set: Boolean) {
        authInProgress = set
    }

    override fun hasUser(): Boolean = currentUser != null

    override fun setUser(user: AccountInfo?) {
        currentUser = user
        val prefs = ZohoAuthHelper.getPrefs(context).edit()
        if (user?.zuid == null) prefs.remove("cur_zuid") else prefs.putString("cur_zuid", user.zuid)
        prefs.apply()
    }

    override fun clearState() {
        authInProgress = false
        tabActivity = null
    }

    // Sign in

    /**
     * Opens the sign-in page (the IdP's with isIdpLogin) with params added to its URL; the result
     * goes to callback.
     */
    fun showLoginScreen(activity: Activity?, callback: AuthCallback?, params: Map<String, String>?, isIdpLogin: Boolean) {
        if (callback != null) AccountsManager.callback = callback
        CryptoUtil.generateKeyPairIfMissing(context)
        var url = ZohoAuthHelper.buildLoginUrl(context, isIdpLogin)
        if (!params.isNullOrEmpty()) url = ZohoAuthHelper.appendParams(Uri.parse(url), params).toString()
        openAuthUrl(url, 0, true, activity as? FragmentActivity)
    }

    /** Opens the sign-up page (url_for 1); the result goes to callback. */
    fun startSignUp(activity: Activity?, callback: AuthCallback?) {
        if (callback != null) AccountsManager.callback = callback
        CryptoUtil.generateKeyPairIfMissing(context)
        openAuthUrl(ZohoAuthHelper.buildLoginUrl(context, false), 1, true, activity as? FragmentActivity)
    }

    /**
     * Opens the sign-in page for another account (from the account chooser's "add account"); the
     * result goes to callback. forceNew is not used: the page always starts a new sign-in.
     */
    fun authenticateWithMode(activity: Activity?, callback: AuthCallback?, forceNew: Boolean) =
        showLoginScreen(activity, callback, null, false)

    /** Opens the sign-in page again with params (a login_id); the flow's callback stays. */
    fun k0(activity: Activity?, params: Map<String, String?>) =
        showLoginScreen(activity, null, params.filterValues { it != null }.mapValues { it.value!! }, false)

    /**
     * Sign-in goes on after the rooted-device confirm dialog was approved (JwtManager2's confirm
     * callback): urlParams ("key=value&...", may be null) go on the sign-in URL, the result to
     * callback.
     */
    fun e0(context: Context?, urlParams: String?, callback: AuthCallback?) {
        val query = Uri.parse("?" + (urlParams ?: ""))
        val params = query.queryParameterNames.associateWith { query.getQueryParameter(it) ?: "" }
        showLoginScreen(context as? Activity, callback, params, false)
    }

    /** Sign-in goes on once the privacy policy is accepted. */
    fun onPrivacyPolicyAccepted(context: Context, callback: AuthCallback?) =
        showLoginScreen(null, callback, null, false)

    /**
     * Opens url in the sign-in tab. urlFor is 0 for sign-in, 1 for sign-up; needState adds a state
     * parameter to the URL.
     */
    fun openAuthUrl(url: String, urlFor: Int, needState: Boolean, activity: FragmentActivity?) {
        authInProgress = true
        // The tab activity is named rather than referenced, so this class builds without it.
        val intent = Intent().setClassName(context, "com.zoho.accounts.zohoaccounts.ChromeTabActivity")
        intent.putExtra("com.zoho.accounts.url", url)
        intent.putExtra("com.zoho.accounts.url_for", urlFor)
        intent.putExtra("com.zoho.accounts.url.state.parameter", needState)
        if (activity != null) {
            activity.startActivity(intent)
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * The redirect back from the sign-in page, delivered to an activity whose data is
     * "<redirect scheme>://...?code=...": the grant is exchanged for tokens off the main thread,
     * the account stored, and the result given to the callback on the main thread. An "error"
     * parameter goes to the callback's onError. The activity is finished.
     */
    override fun handleRedirection(activity: Activity) {
        val data: Uri? = activity.intent?.data
        activity.finish()
        authInProgress = false
        // The redirect ends the flow: its callback is taken off, so the tab activity, which
        // finishes when it comes back, reports nothing more.
        val callback = AccountsManager.callback
        AccountsManager.callback = null
        val tab = tabActivity
        if (tab != null) {
            // Brings the tab activity back over the browser tab, closing the tab.
            tab.startActivity(Intent(tab, tab.javaClass).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
        if (data == null) {
            callback?.onError(AuthErrorCode.user_cancelled)
            return
        }
        val error = data.getQueryParameter("error")
        val code = data.getQueryParameter("code")
        if (error != null || code == null) {
            callback?.onError(ZohoAuthHelper.fromErrorCode(error ?: AuthErrorCode.invalid_authtoken.name))
            return
        }
        val server = AppConfig.instance.serverUrl
        (callback as? E0_2)?.d()
        scope.launch {
            val token = try {
                exchangeGrant(code, server!!)
            } catch (e: Exception) {
                AuthToken(ZohoAuthHelper.fromException(e))
            }
            withContext(Dispatchers.Main) {
                if (token.status == AuthErrorCode.OK) callback?.onTokenReceived(token)
                else callback?.onError(token.status)
            }
        }
    }

    /** Exchanges an authorization code for tokens and stores the account it belongs to. */
    private fun exchangeGrant(code: String, server: String): AuthToken {
        val config = AppConfig.instance
        val json = post(
            ZohoAuthHelper.buildTokenUrl(server),
            mapOf(
                "grant_type" to "authorization_code",
                "code" to code,
                "client_id" to config.cid,
                "redirect_uri" to config.redirectUrl
            )
        )
        if (!json.has("access_token")) {
            return AuthToken(ZohoAuthHelper.fromErrorCode(json.optString("error", AuthErrorCode.general_error.name)))
        }
        val accessToken = json.getString("access_token")
        val info = fetchUserInfo(accessToken, server)
        if (!info.has("sub")) {
            return AuthToken(ZohoAuthHelper.fromErrorCode(info.optString("error", AuthErrorCode.invalid_json_response.name)))
        }
        val user = AccountInfo(
            info.getString("sub"), info.optString("email"), info.optString("name"), false,
            config.selectedDCModel.dataCenter.location, config.scopes, server, true,
            null, null, info.optString("given_name"), info.optString("family_name"), null,
            null, null, null, false, false, null
        )
        db.saveUser(user)
        db.saveToken(-1L, user.zuid, user.currScopes, "RT", json.optString("refresh_token"), server)
        // The client secret that the token engine's refresh sends, stored as it keeps the secrets.
        json.optString("client_secret").takeIf { it.isNotEmpty() }?.let { db.saveToken(-1L, user.zuid, "AaaServer.CSec.ALL", "CS", it, "") }
        // expires_in is in milliseconds, as the token engine reads it.
        val validUpto = System.currentTimeMillis() + json.optLong("expires_in")
        val apiDomain = json.optString("api_domain")
        db.saveToken(validUpto, user.zuid, user.currScopes, "AT", accessToken, apiDomain)
        setUser(user)
        return AuthToken(AuthTokenInfo(validUpto, accessToken, user.currScopes, "AT", null, apiDomain))
    }

    /**
     * The signed-in user's profile from the accounts server, with the standard OpenID claims
     * sub (the zuid), email, name, given_name and family_name.
     */
    fun fetchUserInfo(accessToken: String, baseURL: String): JSONObject {
        val request = Request.Builder().url("$baseURL/oauth/v2/userinfo")
            .header("Authorization", "Zoho-oauthtoken $accessToken").build()
        http.newCall(request).execute().use { return JSONObject(it.body.string()) }
    }

    // Tokens

    /**
     * An access token for user: the stored one while it is not about to expire, else a new one
     * from the refresh token. A refresh the server refuses with invalid_mobile_code signs the user out.
     */
    fun fetchToken(user: AccountInfo): AuthToken {
        val zuid = user.zuid
        val stored = db.getTokenInfo(zuid, "AT")
        if (stored.token != null && !stored.isAboutToExpire()) return AuthToken(stored)
        val refresh = db.getTokenInfo(zuid, "RT").token
            ?: return AuthToken(ZohoAuthHelper.noUserError("No refresh token available in DB"))
        return try {
            val json = post(
                ZohoAuthHelper.buildTokenUrl(user.accountsServer),
                mapOf(
                    "grant_type" to "refresh_token",
                    "refresh_token" to refresh,
                    "client_id" to AppConfig.instance.cid,
                    "client_secret" to getClientSecret(zuid)
                )
            )
            if (json.has("access_token")) {
                val validUpto = System.currentTimeMillis() + json.optLong("expires_in")
                val apiDomain = json.optString("api_domain")
                db.saveAtToken(zuid, json.getString("access_token"), validUpto, apiDomain)
                AuthToken(db.getTokenInfo(zuid, "AT"))
            } else {
                val error = ZohoAuthHelper.fromErrorCode(json.optString("error", AuthErrorCode.general_error.name))
                if (error == AuthErrorCode.invalid_mobile_code) removeUser(user)
                AuthToken(error)
            }
        } catch (e: Exception) {
            val error = AuthErrorCode.NETWORK_ERROR
            error.exception = e
            AuthToken(error)
        }
    }

    /** Fetches a token for user off the main thread and gives it to callback on the main thread. */
    fun getToken(user: AccountInfo, callback: AuthCallback?) {
        scope.launch {
            val token = fetchToken(user)
            withContext(Dispatchers.Main) {
                if (token.status == AuthErrorCode.OK) callback?.onTokenReceived(token)
                else callback?.onError(token.status)
            }
        }
    }

    /**
     * Signs user out (signOut) for the app's sign-out: the callback hears success as a
     * close_account token, as ErrorForwardingListener relays it.
     */
    fun j0(user: AccountInfo, callback: AuthCallback?) = signOut(context, user, object : callbacks.SignOutListener {
        override fun onSuccess() { callback?.onTokenReceived(AuthToken(AuthErrorCode.close_account)) }
        override fun onFailure(error: AuthToken) { callback?.onError(error.status) }
    })

    fun deliverResponse(user: AccountInfo?, response: AuthToken, callback: AuthCallback?) {
        if (response.status == AuthErrorCode.OK) callback?.onTokenReceived(response)
        else callback?.onError(response.status)
    }

    fun notifyLoginCallback(user: AccountInfo?, token: AuthToken?, callback: AuthCallback?) {
        if (token != null && token.status == AuthErrorCode.OK) callback?.onTokenReceived(token)
        else callback?.onError(token?.status ?: AuthErrorCode.no_user)
    }

    /** Stores user and, when it is valid, its access token, and makes it the current user. */
    fun saveUserToken(user: AccountInfo, token: AuthToken) {
        db.saveUser(user)
        if (token.token != null) {
            db.saveToken(
                System.currentTimeMillis() + token.expiresIn, user.zuid, user.currScopes, "AT", token.token, null
            )
        }
        setUser(user)
    }

    // Sign out

    /**
     * Revokes the refresh token at the accounts server (a failure there does not stop the sign
     * out), deletes the account and its tokens, and clears the current user.
     */
    fun signOut(context: Context?, user: AccountInfo, listener: callbacks.SignOutListener?) {
        scope.launch {
            val refresh = db.getTokenInfo(user.zuid, "RT").token
            if (refresh != null) {
                try {
                    post(user.accountsServer + "/oauth/v2/token/revoke", mapOf("token" to refresh))
                } catch (e: Exception) {
                    // the local sign-out goes on
                }
            }
            removeUser(user)
            withContext(Dispatchers.Main) { listener?.onSuccess() }
        }
    }

    /**
     * Ends an account check or a forced refresh: a token refused as close_account,
     * inactive_refreshtoken or invalid_mobile_code means the account can no longer be used, so
     * user is removed and callback hears when that is done; any other token goes to callback at
     * once.
     */
    fun handleAccountAction(user: AccountInfo, token: AuthToken, callback: TokenResultCallback) {
        when (token.status) {
            AuthErrorCode.close_account, AuthErrorCode.inactive_refreshtoken, AuthErrorCode.invalid_mobile_code ->
                removeUser(user, callback)
            else -> callback.onComplete()
        }
    }

    /** A forced refresh (token) ends as an account check does. */
    fun refreshToken(user: AccountInfo, token: AuthToken, callback: TokenResultCallback) =
        handleAccountAction(user, token, callback)

    /** Deletes user with its tokens; listener hears when that is done. */
    fun removeUser(user: AccountInfo?, listener: AuthStatusListener? = null) {
        if (user != null) {
            db.deleteUser(user.zuid)
            if (currentUser?.zuid == user.zuid) setUser(null)
        }
        listener?.onComplete()
    }

    fun getCurrentUser(): AccountInfo? = currentUser
    fun setCurrentUser(user: AccountInfo?) = setUser(user)
    fun getUserByZuid(zuid: String?): AccountInfo? = db.getUser(zuid)

    /** The stored refresh token of the user. */
    fun getTokenInfo(zuid: String?): AuthTokenInfo? = db.getTokenInfo(zuid, "RT")

    /** The stored client secret of the user, if the server issued one. */
    fun getClientSecret(zuid: String?): String? = db.getTokenInfo(zuid, "CS").token

    /**
     * Starts sign-in for the chosen data centre: params go on the sign-in URL, and the result to
     * iamTokenCallback.
     */
    fun startLoginFlow(
        activity: FragmentActivity?,
        iamTokenCallback: AuthCallback?,
        queryParams: HashMap<String, String>,
        params: HashMap<String, String>?
    ) {
        val all = HashMap<String, String>(queryParams)
        if (params != null) all.putAll(params)
        showLoginScreen(activity, iamTokenCallback, all, false)
    }

    /** Signs the current user out; with changeDc, sign-in starts again for the new data centre. */
    fun logout(activity: Activity, callback: AuthCallback, changeDc: Boolean) {
        val user = currentUser
        if (user != null) removeUser(user)
        if (changeDc) startLogin(null, null, callback)
    }

    /**
     * Sign-in through WeChat needs the WeChat SDK, which this build does not have (stand-in): the
     * callback gets general_error.
     */
    fun startWeChatLogin(context: Context, serviceName: String?, callback: AuthCallback) {
        val error = AuthErrorCode.general_error
        error.u = UnsupportedOperationException("WeChat sign-in needs the WeChat SDK")
        callback.onError(error)
    }

    fun handleError(scope: String?, status: AuthErrorCode) {
        callback?.onError(status)
    }

    val allUsers: ArrayList<AccountInfo?> get() = db.getAllUsers()

    private fun post(url: String, params: Map<String, String?>): JSONObject {
        val body = FormBody.Builder()
        for ((key, value) in params) if (value != null) body.add(key, value)
        val request = Request.Builder().url(url).post(body.build())
        for ((key, value) in ZohoAuthHelper.buildMdmHeaders(context)) request.header(key, value)
        http.newCall(request.build()).execute().use { return JSONObject(it.body.string()) }
    }

    /** Stands for an absent callback when only its request payload is needed. */
    private object NoCallback : AuthCallback() {
        override fun onTokenReceived(authToken: AuthToken?) {}
        override fun onError(error: AuthErrorCode?) {}
        override fun onFinish() {}
    }

    companion object {
        private val http = OkHttpClient()

        /** The callback of the sign-in flow in progress (also read as authCallback). */
        @JvmField
        var callback: AuthCallback? = null

        @JvmField
        var databaseHelper: AccountsDatabaseHelper? = null

        /** The signed-in account, or null. */
        @JvmField
        var currentUser: AccountInfo? = null

        var sharedInstance: AccountsManager? = null
        var instance: AccountsManager?
            get() = sharedInstance
            set(value) { sharedInstance = value }
        val dbHelper: AccountsDatabaseHelper? get() = databaseHelper

        /** Makes the instance; getInstance asks it. */
        val instanceProvider: AccountsDatabaseHelper get() = ZohoAuthHelper.factory

        /** One lock per user for forced refreshes. */
        val semaphores: ConcurrentHashMap<String?, Mutex> = ConcurrentHashMap()

        @JvmStatic
        fun getInstance(context: Context): AccountsManager = ZohoAuthHelper.getInstance(context) as AccountsManager


        // The same values under the other names the callers use.
        var currentAccount: AccountInfo?
            get() = currentUser
            set(value) { currentUser = value }
        var authCallback: AuthCallback?
            get() = callback
            set(value) { callback = value }
        val l: AccountInfo? get() = currentUser
        /** The flow's callback when it is an app callback (E0_2). */
        val m: E0_2? get() = callback as? E0_2

        /** Scopes as the accounts server takes them: sorted, without duplicates, lower case. */
        fun formatScopes(scopes: String): String = ZohoAuthHelper.factory.normalizeScopes(scopes)

        /** Only the known data centres are allowed; no custom domain is configured here. */
        fun isCustomDomainAllowed(context: Context?): Boolean = false

        @JvmStatic
        fun handleSuccess(scope: String?, token: AuthToken, callback: AuthCallback?) {
            callback?.onTokenReceived(token)
        }
    }
}

typealias C0_2 = AccountsManager
typealias IamManager = AccountsManager
typealias AuthSdk = AccountsManager
typealias ZohoAuthHelperImpl = AccountsManager
