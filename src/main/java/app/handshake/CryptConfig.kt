/*
 * Holds the three key tags, the base URL and optional extra parameters for a handshake, with
 * equality and hashing based on all five properties.
 */
package app.handshake

import java.util.HashMap

class CryptConfig {
    /**
     * The four lateinit strings must be set before equals, hashCode or toString runs, or reading
     * them throws UninitializedPropertyAccessException.
     */
    lateinit var keystoreTag: String
    lateinit var clientPublicKeyTag: String
    lateinit var serverPublicKeyTag: String
    lateinit var baseURL: String
    var customParams: HashMap<String, String>? = null

    /** The default API headers that the handshake sends: the same map as [customParams]. */
    var headers: HashMap<String, String>?
        get() = customParams
        set(value) {
            customParams = value
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CryptConfig) return false

        if (keystoreTag != other.keystoreTag) return false
        if (clientPublicKeyTag != other.clientPublicKeyTag) return false
        if (serverPublicKeyTag != other.serverPublicKeyTag) return false
        if (baseURL != other.baseURL) return false
        // Map equality compares contents, and two null maps count as equal.
        if (customParams != other.customParams) return false
        return true
    }

    override fun hashCode(): Int {
        var result = keystoreTag.hashCode()
        result = 31 * result + clientPublicKeyTag.hashCode()
        result = 31 * result + serverPublicKeyTag.hashCode()
        result = 31 * result + baseURL.hashCode()
        // A null map adds 0, matching equals, so equal configs get equal hashes.
        result = 31 * result + (customParams?.hashCode() ?: 0)
        return result
    }

    /**
     * Prints every property, including all entries of customParams.
     */
    override fun toString(): String {
        return "ZCryptConfig(keystoreTag=$keystoreTag, clientPublicKeyTag=$clientPublicKeyTag, serverPublicKeyTag=$serverPublicKeyTag, baseURL=$baseURL, customParams=$customParams)"
    }
}
