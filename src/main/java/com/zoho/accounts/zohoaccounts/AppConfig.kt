package com.zoho.accounts.zohoaccounts

/**
 * The sign-in configuration: client id, accounts server, redirect URL and scopes, as the
 * Application sets them, and the data centres the app offers with the one chosen. One shared
 * instance, reached as AppConfig.instance, AppConfig.getInstance(), AppConfig.defaultConfig and y_2.q.
 */
class AppConfig private constructor() {
    /** The OAuth client id. */
    var clientId: String? = null
    /** The accounts server that sign-in and token calls go to. */
    var serverUrl: String? = null
    /** The redirect URI, "<scheme>://". */
    var redirectUrl: String = ""
    /** The scopes asked for, comma separated. */
    var scopes: String? = null
    /** An MDM scope "clientId:clientSecret:appName"; none unless the app sets one. */
    var scope: String? = null
    var supportedDCModels: ArrayList<DataCenterOption> = ArrayList()
    var isMultiDc: Boolean = false
    var selectedDCModel: DataCenterOption = DataCenterOption(DataCenter.US, null, null)
    var dcLocation: String? = null
    var isPhotoEnabled: Boolean = false
    var isLoggingEnabled: Boolean = false
    var isOverlayClose: Boolean = false
    /** True while a sign-in page is open and its redirect is awaited. */
    var authInProgress: Boolean = false

    // The same values under the other names the callers use.
    val cid: String get() = clientId.orEmpty()
    val serviceName: String? get() = clientId
    val baseUrl: String get() = redirectUrl
    var defaultUrl: DataCenterOption
        get() = selectedDCModel
        set(value) { selectedDCModel = value }
    var selectedDataCenter: DataCenterOption
        get() = selectedDCModel
        set(value) { selectedDCModel = value }
    val current: DataCenterOption get() = selectedDCModel
    val urlList: List<DataCenterOption> get() = supportedDCModels
    val dataCenterOptions: List<DataCenterOption> get() = supportedDCModels
    /** serverUrl under the name the biometric-failure handler sets it by (y_2.q.c). */
    var c: String?
        get() = serverUrl
        set(value) { serverUrl = value }

    /** Four flags that ApplyAccountFlagsAction turns on; nothing in this tree reads them. */
    @JvmField var i: Boolean = false
    @JvmField var j: Boolean = false
    @JvmField var k: Boolean = false
    @JvmField var l: Boolean = false

    /** No debug build restricts sign-in to one email here. */
    fun isDebug(): Boolean = false
    fun getEmailId(): String? = null

    companion object {
        @JvmField
        val instance: AppConfig = AppConfig()

        @JvmStatic
        fun getInstance(): AppConfig = instance

        @JvmStatic
        val defaultConfig: AppConfig get() = instance

        /** The instance under the name y_2.q. */
        val q: AppConfig get() = instance
    }
}

typealias DataCenterConfig = AppConfig
typealias y_2 = AppConfig
