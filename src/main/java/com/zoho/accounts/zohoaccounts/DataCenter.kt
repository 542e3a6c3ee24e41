package com.zoho.accounts.zohoaccounts

/**
 * The data centres an account can live in, each with its accounts server. The system property
 * "iam.server.url" points every data centre at another accounts server (a local one in tests and
 * in the start command).
 */
enum class DataCenter(val code: String, val location: String, private val defaultUrl: String) {
    US("US", "us", "https://accounts.example"),
    CHINA("CN", "cn", "https://accounts.example.cn"),
    UAE("AE", "ae", "https://accounts.example.ae"),
    DEFAULT("US", "us", "https://accounts.example");

    /** The accounts server of this data centre. */
    val url: String get() = System.getProperty("iam.server.url") ?: defaultUrl
    val accountsUrl: String get() = url

    /** The name the data-centre list shows for it. */
    val displayNameResId: Int
        get() = when (this) {
            CHINA -> R.string.iam_dc_china
            UAE -> R.string.iam_dc_uae
            else -> R.string.iam_dc_us
        }
}
