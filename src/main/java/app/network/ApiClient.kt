/*
 * Builds the single Retrofit instance that the app's network services come from, and picks the
 * server addresses they talk to. The base address comes from localServer when that system property
 * is set. Otherwise it comes from the domain suffix that getOrgDomainSuffix cuts out of the
 * account's accounts address. createService checks that suffix against the current instance on
 * every call and rebuilds the instance when the account's domain has moved, so callers should get
 * services through it rather than from retrofit directly. getBaseUrl and getSolutionsUrl map the
 * same suffix onto other hosts for callers that need them.
 */
package app.network

import com.zoho.accounts.zohoaccounts.C0_2
import com.zoho.zcaller.BraraLix
import com.zoho.zcaller.util.AccountsSessionUtil
import java.util.concurrent.TimeUnit
import calls.model.AppConstants
import model.AppServer
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import payload.crypto.PayloadDecryptInterceptor
import payload.crypto.PayloadEncryptInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object ApiClient {

    /**
     * Logs full bodies but hides the Authorization value that AuthHeaderInterceptor adds.
     */
    val loggingInterceptor: HttpLoggingInterceptor =
        HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BODY
            redactHeader("Authorization")
        }

    /**
     * Built once when the object is first used; createService replaces it when the domain suffix
     * no longer matches its host.
     */
    var retrofit: Retrofit = createRetrofit()

    fun createRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(
                localServer() ?: run {
                    val suffix = getOrgDomainSuffix()
                    if (suffix != null) "https://mproxy2${suffix}" else "https://mproxy2.example"
                }
            )
            .addConverterFactory(GsonConverterFactory.create())
            .client(
                OkHttpClient.Builder().apply {
                    // Connect, write and read each allow two minutes.
                    val timeout = 2L
                    connectTimeout(timeout, TimeUnit.MINUTES)
                    writeTimeout(timeout, TimeUnit.MINUTES)
                    readTimeout(timeout, TimeUnit.MINUTES)
                    // Application interceptors run in the order added, so the auth headers are on
                    // the request before PayloadEncryptInterceptor sees it, and responses pass
                    // back through PayloadDecryptInterceptor before reaching
                    // AuthHeaderInterceptor.
                    addInterceptor(AuthHeaderInterceptor())
                    if ("1.1".contains("beta")) {
                        addInterceptor(loggingInterceptor)
                    }
                    addInterceptor(PayloadEncryptInterceptor())
                    addInterceptor(PayloadDecryptInterceptor())
                }.build()
            )
            .build()
    }

    fun <T> createService(serviceClass: Class<T>): T {
        val host = retrofit.baseUrl().host
        if (host.endsWith(getOrgDomainSuffix().orEmpty()).not()) {
            retrofit = createRetrofit()
        }
        return retrofit.create(serviceClass)
    }

    fun getOrgDomainSuffix(): String? {
        AccountsSessionUtil.accountsClientFor(AccountsSessionUtil.instance)
        val api = C0_2.l?.D?.let {
            it.indexOf("https://accounts").let { index ->
                if (index == -1) {
                    it
                } else {
                    it.substring(index + "https://accounts".length, it.length)
                }
            }
        }
        return api
    }

    /**
     * @return      on production servers the saved ORG_API_URL unless [isLogging] is set,
     *              else the solutions url based on the account's domain
     * @param isLogging  when true, the saved ORG_API_URL is not used
     */
    fun getBaseUrl(isLogging: Boolean): String? {
        localServer()?.let { return it }
        val orgDomainSuffix = getOrgDomainSuffix()
        return if (orgDomainSuffix == null) {
            when (AppConstants.server) {
                AppServer.PROD -> "https://solutions.example"
                AppServer.INT -> "https://internal.crm.example"
            }
        } else {
            when (AppConstants.server) {
                AppServer.PROD ->
                    when (isLogging) {
                        true -> getSolutionsUrl(orgDomainSuffix)
                        // On production without isLogging, a saved ORG_API_URL wins, and the
                        // solutions url is only the fallback.
                        false -> BraraLix.getPreferences().getString("ORG_API_URL", null)
                            ?: getSolutionsUrl(orgDomainSuffix)
                    }
                AppServer.INT -> "https://internal.crm${orgDomainSuffix}"
            }
        }
    }

    /**
     * The CRM server that the system property crm.server.url names (a server on this machine),
     * which then takes the place of every CRM address above; null when it is not set.
     */
    fun localServer(): String? = System.getProperty("crm.server.url")?.trimEnd('/')?.ifEmpty { null }

    fun getSolutionsUrl(orgDomainSuffix: String): String {
        val tld = orgDomainSuffix.substringAfterLast('.', orgDomainSuffix)

        return when (tld) {
            "in" -> "https://examplesolution.in"
            "au" -> "https://examplesolution.com.au"
            "jp" -> "https://examplesolution.jp"
            else -> "https://solutions$orgDomainSuffix"
        }
    }
}
