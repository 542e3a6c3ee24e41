package app.data2

import android.content.Context

/**
 * The shared service settings, one per process: the product's service id and the OAuth client id
 * that AppInteractor.encodedUserAgent sets before the user agent is sent.
 */
class ServiceConfig private constructor(val context: Context) {

    var serviceId: String? = null
    var clientId: String? = null

    companion object {
        @Volatile
        private var instance: ServiceConfig? = null

        @JvmStatic
        fun getInstance(context: Context): ServiceConfig =
            instance ?: synchronized(this) {
                instance ?: ServiceConfig(context.applicationContext ?: context).also { instance = it }
            }
    }
}
