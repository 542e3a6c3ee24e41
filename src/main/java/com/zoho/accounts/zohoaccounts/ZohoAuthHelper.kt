/*
 * Collects the static helpers of the sign-in flow and the abstract contract that a concrete helper
 * fulfils; getInstance returns that concrete helper from the factory. Most helpers share two
 * pieces of state: the private "iamlib.properties" preferences file (read with an encrypted store
 * tried first) and the mutable AppConfig.defaultConfig. buildLoginUrl calls buildAuthUrl, may then
 * rewrite serverUrl and defaultUrl on the shared config, and buildAuthUrl reads serverUrl as its
 * base. The remaining helpers build MDM tokens and headers, test the device for root indicators,
 * map exceptions and strings to AuthErrorCode constants and look up accounts in AccountManager.
 */
package com.zoho.accounts.zohoaccounts

import android.accounts.Account
import android.accounts.AccountManager
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import androidx.work.x_2
import base.BaseActivity
import callbacks.ConfirmCallback
import kotlin.reflect.jvm.internal.impl.load.java.l_2
import org.json.JSONException
import org.json.JSONObject
import rootcheck.RootCheckPaths
import security.SecurePrefsWrapper
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.Locale

abstract class ZohoAuthHelper {

    companion object {

        /**
         * Shared source of the helper implementation; getInstance and every alias that returns a
         * helper go through it.
         */
        val factory = AccountsDatabaseHelper()
        var instance: ZohoAuthHelper? = null

        /**
         * Pairs with a null key or null value are skipped, so callers can put possibly-null values
         * straight into the map; {a="1", b=null} adds only a=1 to the existing query.
         */
        fun appendParams(uri: Uri, params: Map<out String?, String?>): Uri {
            val builder = uri.buildUpon()
            for ((key, value) in params) {
                if (key != null && value != null) {
                    builder.appendQueryParameter(key, value)
                }
            }
            return builder.build()
        }

        /**
         * The encrypted store is read first and the plain file second. If opening or reading the
         * encrypted store throws, only the plain file is read.
         */
        @JvmStatic
        fun getSecureOrPref(context: Context, key: String): String? {
            return try {
                SecurePrefsWrapper(context, 6).encryptedPrefs.getString(key, null)
                    ?: getPrefs(context).getString(key, null)
            } catch (e: java.lang.Exception) {
                getPref(context, key)
            }
        }

        /**
         * Writes to the plain file only; migrateKey is what moves a value into the encrypted
         * store.
         */
        fun savePref(context: Context, key: String, value: String?) {
            getPrefs(context).edit().putString(key, value).apply()
            return
        }

        fun getPref(context: Context?, key: String): String? {
            return getPrefs(context!!).getString(key, null)
        }

        fun getPrefs(context: Context): SharedPreferences {
            return context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE)
        }

        fun removePref(context: Context?, key: String?) {
            getPrefs(context!!).edit().remove(key).apply()
            return
        }

        fun isMainThread(): Boolean {
            return Looper.getMainLooper().isCurrentThread
        }

        fun isOneAuthApp(context: Context): Boolean {
            return "com.zoho.accounts.oneauth" == context.packageName
        }

        /**
         * True only when the helper reports accepted and the "privacy_policy" flag has not been
         * set to true in the plain file.
         */
        fun needsPrivacyPolicy(context: Context): Boolean {
            return getInstance(context).accepted &&
                    !(getPrefs(context).getBoolean("privacy_policy", false))
        }

        fun showConfirmDialog(
            context: Context?,
            callback: ConfirmCallback?
        ) {

            // The context is cast to BaseActivity, so any other context type throws a
            // ClassCastException before the dialog is built.
            val alert = AlertDialog.Builder(context as BaseActivity)
            alert.setMessage(context.getString(R.string.iamlib_privacy_policy_content_act_whm))

            alert.setTitle(context.getString(R.string.iamlib_privacy_policy))

            val text = context.getString(R.string.iamlib_privacy_policy_content_act_whm)
            alert.setMessage(text)

            // OK is upper-cased with the device's default locale. The positive and negative
            // listeners both receive the same callback.
            alert.setPositiveButton(
                context.getString(R.string.iamlib_ok).uppercase(
                    Locale.getDefault()
                ),
                RootAccessApprovalListener(context, callback)
            )
            alert.setNegativeButton(
                context.getString(R.string.iamlib_close),
                DialogActionClickListener(callback)
            )
            alert.show()
        }

        /**
         * Synchronized on the companion object, so concurrent callers reach the factory one at a
         * time.
         */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Context): ZohoAuthHelper {
            return factory.getAccountsManagerInstance(context)
        }

        /**
         * Answers by loading the SDK class by name, so the result reflects whether that library is
         * on the classpath rather than whether an app is installed.
         */
        fun isWeChatInstalled(): Boolean {
            return try {
                Class.forName("com.tencent.mm.opensdk.openapi.IWXAPI")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }

        /**
         * Only configures the fragment with an empty argument bundle and a launch source tag;
         * showing it is left to the caller.
         */
        fun createWeChatLogin(
            callback: AuthCallback?,
            serviceName: String?
        ): PrivacyPolicyDialogFragment {

            val bundle = Bundle()
            val privacyPolicyDialogFragment = PrivacyPolicyDialogFragment()
            privacyPolicyDialogFragment.callback = callback
            privacyPolicyDialogFragment.setArguments(bundle)
            privacyPolicyDialogFragment.launchSource = "wechat_login_screen"
            privacyPolicyDialogFragment.serviceName = serviceName
            return privacyPolicyDialogFragment
        }

        /**
         * The checks run in sequence, and each later check runs only while nothing has matched
         * yet. A positive result is still reported as false once "rooted_device_access_approved"
         * is true in the plain file.
         */
        fun isDeviceRooted(context: Context): Boolean {
            var isRooted = (l_2.q("su")
                    || l_2.q("magisk"))

            // Check build properties for rooted device indicators
            if (!isRooted) {
                // dangerousProps is read as a map from property name to the value that counts as a
                // hit. A line such as "[ro.secure]: [0]" matches because it holds both the key and
                // "[0]". Matching is by substring, so other property lines that contain a key are
                // tested too.
                val dangerousProps = x_2.q("ro.debuggable", "1", "ro.secure", "0")
                val lines = l_2.t("getprop")
                if (lines != null) {
                    for (line in lines) {
                        for (key in dangerousProps.keys) {
                            if (line.contains(key) && line.contains("[" + dangerousProps[key] + "]")) {
                                isRooted = true
                            }
                        }
                    }
                }
            }

            // Check for system paths mounted read-write
            if (!isRooted) {
                val lines = l_2.t("mount")
                if (lines != null) {
                    for (line in lines) {
                        // For a line like "dev on /system type ext4 (rw,seclabel)", fields[2] is
                        // the mount point and fields[5] is "(rw,seclabel)". Lines with fewer than
                        // six fields are skipped.
                        val fields = line.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        if (fields.size >= 6) {
                            val mountPoint = fields[2]
                            var mountOptions = fields[5]
                            for (path in RootCheckPaths.readOnlyPaths) {
                                if (mountPoint.equals(path, ignoreCase = true)) {
                                    // Parentheses are stripped so that "(rw,seclabel)" splits into
                                    // "rw" and "seclabel".
                                    mountOptions = mountOptions.replace("(", "").replace(")", "")
                                    val options = mountOptions.split(",".toRegex())
                                        .dropLastWhile { it.isEmpty() }.toTypedArray()
                                    for (option in options) {
                                        if (option.equals("rw", ignoreCase = true)) {
                                            isRooted = true
                                            // This break leaves only the option loop; the path and
                                            // line loops keep running with isRooted already true.
                                            break
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Check for test-keys in build tags
            if (!isRooted) {
                val tags = Build.TAGS
                // A Build.TAGS value such as "release-keys" passes, while any value containing
                // "test-keys" counts as rooted.
                isRooted = tags != null && tags.contains("test-keys")
            }

            // Check for which su command
            if (!isRooted) {
                var process: Process? = null
                isRooted = try {
                    process = Runtime.getRuntime().exec("which su")
                    // Any output line at all from the command counts as found. Any throwable, such
                    // as the exec failing, counts as not rooted, and the finally block destroys
                    // the process in both cases.
                    BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
                } catch (e: Throwable) {
                    false
                } finally {
                    process?.destroy()
                }
            }

            return isRooted && !getPrefs(context).getBoolean(
                "rooted_device_access_approved",
                false
            )
        }

        /**
         * Expects AppConfig.defaultConfig.scope in the form "clientId:clientSecret:appName". For
         * "cid:sec:app", the token is "mdmtoken-cid:sec:" followed by the payload encrypted with
         * "app". Fewer than three parts, including "cid:sec:" after its trailing empty part is
         * dropped, throws on parts[2] and yields null.
         */
        fun createMdmToken(): String? {
            val scope = AppConfig.defaultConfig.scope ?: return null
            return try {
                val parts = scope.split(":".toRegex()).dropLastWhile { it.isEmpty() }
                val mdmAppName = parts[2]
                val clientId = parts[0]
                val clientSecret = parts[1]

                val payload = JSONObject()
                // nbf and exp are in epoch seconds, 300 before and 300 after now, which gives a
                // ten-minute validity window.
                payload.put("nbf", System.currentTimeMillis() / 1000 - 300)
                payload.put("exp", System.currentTimeMillis() / 1000 + 300)

                val encrypted = CryptoUtil.encryptAesGcm(payload.toString().toByteArray(), mdmAppName)
                "mdmtoken-$clientId:$clientSecret:$encrypted"
            } catch (e: java.lang.Exception) {
                null
            }
        }
        /**
         * Ensures a key pair exists when no "publickey" value is stored, then encrypts. Any
         * exception from either step yields null instead of propagating.
         */
        fun encryptValue(context: Context, value: String): String? {
            return try {
                if (getSecureOrPref(context, "publickey") == null) {
                    CryptoUtil.generateKeyPairIfMissing(context)
                }
                CryptoUtil.encryptRsa(context, value)
            } catch (e: java.lang.Exception) {
                null
            }
        }
        /**
         * X-MDM-Token is omitted when no token can be built, while X-Device-Id is always present,
         * using the fixed placeholder when no device id exists.
         */
        fun buildMdmHeaders(context: Context): HashMap<String, String> {
            val headers = HashMap<String, String>()
            val mdmToken = createMdmToken()
            val deviceId = DeviceIDHelper.getDeviceId(context)


            if (mdmToken != null) {
                headers["X-MDM-Token"] = mdmToken
            }

            if (deviceId != null) {
                headers["X-Device-Id"] = deviceId
            } else {
                headers["X-Device-Id"] = "NOT_CONFIGURED"
            }

            return headers
        }
        /**
         * The path is joined by string concatenation, so a base ending in a slash produces a
         * doubled slash.
         */
        fun buildTokenUrl(tokenUrl: String?): String {
            return Uri.parse("$tokenUrl/oauth/v2/token").toString()
        }
        /**
         * Returns one of three URLs: the stored IdP login URL, the configured default URL or,
         * failing both, a register URL on the default data center. In every case serviceurl
         * carries a full auth URL ending in forcelogout=true.
         */
        fun buildLoginUrl(context: Context, isIDPEnabled: Boolean): String {
            val parameters = hashMapOf<String, String?>()
            val config = AppConfig.defaultConfig

            parameters["IAM_CID"] = config.serviceName

            val additionalParams = if (isOneAuthApp(context)) {
                hashMapOf<String, String?>().apply {
                    put("is_new_app", "true")
                }
            } else {
                null
            }

            // This is computed before the last branch rewrites serverUrl, so serviceurl is built
            // on the serverUrl in effect when the call starts.
            val serviceUrl = buildAuthUrl(
                context,
                config.scopes,
                additionalParams
            ) + "&forcelogout=true"

            parameters["serviceurl"] = serviceUrl

            val url = if (isIDPEnabled) {
                appendParams(
                    Uri.parse(getPrefs(context).getString("idp_login_url", null)),
                    parameters
                ).toString()
            } else if (config.defaultUrl.url?.isNotEmpty() == true) {
                appendParams(
                    Uri.parse(config.defaultUrl.url),
                    parameters
                ).toString()
            } else {
                // Only the register-URL branch adds servicename; the other two send only IAM_CID
                // and serviceurl.
                parameters["servicename"] = "aaaserver"
                val defaultUrl = appendParams(
                    Uri.parse(config.defaultUrl.dataCenter.accountsUrl + "/register"),
                    parameters
                ).toString()

                // A configured entry for the default data center code with a URL wins over the built
                // register URL.
                val displayUrl = config.urlList.firstOrNull {
                    DataCenter.DEFAULT.code == it.dataCenter.code
                } ?: DataCenterOption(DataCenter.DEFAULT, defaultUrl, null)
                val clientIdentifier = displayUrl.dataCenter.accountsUrl

                // This changes the shared AppConfig.defaultConfig. serverUrl becomes the chosen
                // accounts URL trimmed of whitespace, and buildAuthUrl later uses it as its base
                // URL.
                val config2 = AppConfig.defaultConfig
                // trim with it <= ' ' strips spaces and all control characters at both ends, not
                // only whitespace.
                config2.serverUrl = clientIdentifier.trim { it <= ' ' }
                config2.defaultUrl = displayUrl
                // The register URL is used when the chosen entry has a null or empty url.
                displayUrl.url?.ifEmpty { null } ?: defaultUrl
            }

            return url
        }

        /**
         * Every value goes through appendParams, so any parameter that ends up null (scope, ss_id,
         * token, verify_app) is left out of the query.
         */
        fun buildAuthUrl(context: Context, scope: String?, passedParams: HashMap<String, String?>?): String {
            val params = HashMap<String, String?>()
            val config = AppConfig.defaultConfig
            // When photo mode is on, scope is never sent, even if it is non-null.
            if (!config.isPhotoEnabled) {
                params["scope"] = scope
            }

            params["client_id"] = config.serviceName
            params["redirect_uri"] = config.baseUrl
            params["response_type"] = "code"

            val ssId = getSecureOrPref(context, "publickey")
            params["ss_id"] = ssId

            params["access_type"] = "offline"

            if (config.scope != null) {
                // createMdmToken can still return null here, for example when scope has too few
                // parts, and then no token parameter is added.
                params["token"] = ZohoAuthHelper.createMdmToken()
            }
            try {
                val model = Build.MODEL
                val brand = Build.BRAND
                // Model and brand are joined with no separator, so "Pixel 7" and "google" give
                // "Pixel 7google".
                val deviceName = "$model$brand"
                val appPackageName = context.packageName
                val mdmInfo = JSONObject()

                try {
                    mdmInfo.put("deviceModel", model)
                    mdmInfo.put("packageName", appPackageName)
                    mdmInfo.put("deviceName", deviceName)
                    mdmInfo.put("timestamp", System.currentTimeMillis())

                    if (DeviceIDHelper.getDeviceId(context) != null) {
                        mdmInfo.put("deviceId", DeviceIDHelper.getDeviceId(context))
                    }
                } catch (e: JSONException) {
                    // A partially filled payload is still sent
                }

                val verifyApp = CryptoUtil.encryptAes(mdmInfo.toString().toByteArray())
                params["verify_app"] = verifyApp
            } catch (e: Throwable) {
                // If encryption throws, or the SDK's native key library is not in the app, verify_app
                // is null and appendParams leaves it out.
                params.put("verify_app", null)
            }

            // Passed entries are applied last, so a passed key such as client_id replaces the
            // default value set above.
            if (passedParams != null && passedParams.isNotEmpty()) {
                params.putAll(passedParams)
            }
            // The base is the current config.serverUrl, which buildLoginUrl may have just
            // replaced.
            return appendParams(Uri.parse(config.serverUrl + "/oauth/v2/mobile/auth"), params).toString()
        }

        /**
         * Copies the plain value into the encrypted store and only then deletes the plain copy. If
         * anything throws before the delete, the plain value is left in place.
         */
        fun migrateKey(context: Context, key: String) {
            val value = getPref(context, key)
            if (value == null) return
            try {
                val prefs =
                    context.getSharedPreferences("iamlib.properties", Context.MODE_PRIVATE)
                val encrySharedValue = prefs.getString(key, null)
                // Store in EncryptedSharedPreferences
                val wrapper = SecurePrefsWrapper(context, 6)
                val encryptedPrefs = wrapper.encryptedPrefs
                encryptedPrefs.edit().putString(key, encrySharedValue).apply()

                // Delete from plain prefs
                removePref(context, key)
            } catch (e: Exception) {
                // The value stays in plain prefs when migration fails
            }
        }
        /**
         * The state is stored under the bare ssoToken. The start time is written only while its
         * key still holds the -1 sentinel, so repeated calls keep the first start time.
         */
        fun saveSyncState(context: Context, token: AuthToken, state: Int) {
            val key = token.ssoToken + "_launch_sync_start_time"
            val existingTime = getPrefs(context).getLong(key, -1L)
            val flagName = token.ssoToken
            getPrefs(context).edit().putInt(flagName, state).apply()
            if (existingTime == -1L) {
                getPrefs(context).edit().putLong(
                    key, System.currentTimeMillis()).apply()
            }
        }
        /**
         * Needs at least three entries in iamlib_domains. The first substring test wins, so a
         * server string that matches both tests picks urls[1].
         */
        fun getDomainUrl(context: Context, accountInfo: AccountInfo): String {
            // 1. Get list from resources
            val urls: Array<String> = context.resources.getStringArray(
                R.array.iamlib_domains
            )
            val userToken = accountInfo.accountsServer
            // 2. Determine index based on user string
            return when {
                userToken.contains("localzoho") -> urls[1]
                userToken.contains("cn") -> urls[2]
                else -> urls[0]
            }
        }
        /**
         * Prefers the account's own accountsServer. Otherwise it asks the current user's token for
         * the configured serverUrl, and the cast throws if the helper is not a ZohoAuthHelperImpl.
         */
        fun getUserToken(context: Context?, user: AccountInfo?): String? {
            return if (user?.accountsServer != null) {
                user.accountsServer
            } else {
                val helper = getInstance(context!!) as ZohoAuthHelperImpl
                val baseUrl = AppConfig.defaultConfig.serverUrl
                if (helper.hasUser()) {
                    helper.getToken(ZohoAuthHelperImpl.currentUser!!, baseUrl)
                } else {
                    null
                }
            }
        }

        /**
         * The exception message is matched first against enum names, ignoring case. Failing that,
         * the exception's exact class is compared, so subclasses of JSONException and the others
         * fall through to general_error. The chosen constant is shared, and its exception field is
         * overwritten by each call.
         */
        fun fromException(exception: Exception): AuthErrorCode {
            val errorCodes: Array<AuthErrorCode> = AuthErrorCode.values()
            var errorCode: AuthErrorCode
            for (i in errorCodes.indices) {
                errorCode = errorCodes[i]
                if (errorCode.name.equals(exception.message, ignoreCase = true)) {
                    errorCode.exception = exception
                    return errorCode
                }
            }
            errorCode = if (exception.javaClass == JSONException::class.java) {
                AuthErrorCode.invalid_json_response
            } else if (exception.javaClass == NullPointerException::class.java) {
                AuthErrorCode.null_pointer_exception
            } else if (exception.javaClass == IllegalStateException::class.java) {
                AuthErrorCode.illegal_State_Exception
            } else {
                AuthErrorCode.general_error
            }
            errorCode.exception = exception
            return errorCode
        }

        /**
         * Matches the string against either the enum name or its description. With no match, the
         * shared general_error constant is returned with its description set to the string, which
         * later lookups then compare against.
         */
        fun fromErrorCode(errorCode: String): AuthErrorCode {
            val errorCodes: Array<AuthErrorCode> = AuthErrorCode.values()
            for (i in errorCodes.indices) {
                val authErrorCode = errorCodes[i]
                if (authErrorCode.name.equals(
                        errorCode,
                        ignoreCase = true
                    ) || authErrorCode.description.equals(errorCode, ignoreCase = true)
                ) {
                    authErrorCode.exception = Throwable(errorCode)
                    return authErrorCode
                }
            }
            val authErrorCode = AuthErrorCode.general_error
            authErrorCode.description = errorCode
            return authErrorCode
        }
        /**
         * Returns the first account of the type whose name equals accountName ignoring case. It
         * returns null when none matches, when accountName is null or when AccountManager throws.
         */
        fun findAccount(context: Context, accountType: String, accountName: String?): Account? {
            return try {
                val accounts: Array<Account> =
                    AccountManager.get(context).getAccountsByType(accountType)
                for (account in accounts) {
                    if (account.name.equals(accountName, ignoreCase = true)) {
                        return account
                    }
                }
                null
            } catch (e: java.lang.Exception) {
                null
            }
        }

        /**
         * The zuid with its suffix is tried under one account type first. The legacy account name
         * under the second type is used only when that lookup returns null.
         */
        fun findOneAuthAccount(context: Context, accountInfo: AccountInfo): Account? {
            var account: Account? = findAccount(
                context,
                "com.zoho.accounts.oneauth.zuid",
                "${accountInfo.zuid}${accountInfo.zuidSuffix}"
            )

            if (account == null) {
                account = findAccount(context, "com.zoho.accounts.oneauth", accountInfo.legacyAccountName)
            }
            return account
        }
        // The same functions under the other names the callers use.
        fun getIAMAPIHelper(context: Context?): AccountsManager = getInstance(context!!) as AccountsManager
        fun getHelper(context: Context): ZohoAuthHelper = getInstance(context)
        fun getPreferences(context: Context): SharedPreferences = getPrefs(context)
        /**
         * Returns the companion itself, so a.x calls reach the same members as direct calls.
         */
        val a: Companion get() = this
        fun a(uri: Uri, params: Map<String, String?>): Uri = appendParams(uri, params)
        fun i(context: Context): ZohoAuthHelper = getInstance(context)
        fun t(context: Context): SharedPreferences = getPrefs(context)

        /**
         * Returns the shared no_user constant after replacing its exception with one carrying err.
         */
        fun noUserError(err: String): AuthErrorCode {
            val endError: AuthErrorCode = AuthErrorCode.no_user
            endError.exception = Throwable(err)
            return endError
        }
    }
    /**
     * Implementations turn a numeric code into a user-facing message.
     */
    abstract fun getStatusMessage(context: Context, code: Int): String
    /**
     * Implementations begin sign-in for the given account, reporting to callback.
     */
    abstract fun startLogin(accountInfo: AccountInfo?, scope: AuthToken?, callback: AuthCallback?)
    /**
     * Implementations start their UI from the given activity.
     */
    abstract fun launchActivity(activity: Activity?)
    /**
     * Implementations return the token for user at the given service base; getUserToken passes
     * serverUrl here.
     */
    abstract fun getToken(user: AccountInfo?, service: String?): String?
    abstract fun setFlag(set: Boolean)
    /**
     * getUserToken checks this before reading ZohoAuthHelperImpl.currentUser.
     */
    abstract fun hasUser(): Boolean
    /**
     * Implementations make user the current account.
     */
    abstract fun setUser(user: AccountInfo?)
    /**
     * Implementations reset their held sign-in state.
     */
    abstract fun clearState()
    /**
     * needsPrivacyPolicy requires this to be true before it looks at the stored flag.
     */
    abstract val accepted: Boolean
    /** Takes the sign-in redirect delivered to activity. */
    abstract fun handleRedirection(activity: Activity)

    // hasUser and handleRedirection under the names some callers use.
    fun A(): Boolean = hasUser()
    /**
     * Forwards directly, so behaviour is whatever the implementation's handleRedirection does.
     */
    fun v(activity: Activity) = handleRedirection(activity)

}

/**
 * Both aliases name the same class, so code written against either name shares the one companion
 * and factory.
 */
typealias AuthHelper = ZohoAuthHelper
typealias B_2 = ZohoAuthHelper
