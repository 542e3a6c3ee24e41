/*
 * Turns request bodies, form maps and strings into Base64 ciphertext from PayloadCrypto, each
 * paired with an encrypted session-key header, and turns encrypted responses back into bytes or
 * gunzipped text. Each encrypt call first runs performHandshake, which refreshes the key and
 * handshake only when ComposeUtils reports the key expired, under the shared one-permit semaphore.
 * hasServerKey then reads that handshake, and when it finds no usable key the caller gets the
 * handshake back with null data. Handshake and encrypt calls throw EncryptionException on the main
 * thread, since the handshake blocks on runBlocking.
 */
package com.zoho.payload.encryptor

import android.os.Looper
import android.util.Base64
import app.handshake.CryptConfig
import app.handshake.ErrorData
import app.handshake.HandshakeResponse
import app.ui.util.ComposeUtils
import com.zoho.zcaller.ApplicationClass
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.LinkedHashMap
import java.util.concurrent.Semaphore
import java.util.zip.GZIPInputStream
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okio.Buffer

object PayloadEncryptor {

    /**
     * One permit shared across the module, so callers that all see an expired key queue up instead
     * of each running a handshake.
     */
    internal val lock = Semaphore(1)

    @Throws(EncryptionException::class)
    fun performHandshake(ac: ApplicationClass, c: CryptConfig): HandshakeResponse {
        if (Looper.getMainLooper().isCurrentThread)
            throw EncryptionException()

        // This first check takes no lock, so callers whose key is still fresh never wait on the
        // semaphore.
        val keyExpired= ComposeUtils.isKeyExpired(ac, c)
        if (keyExpired) {
            lock.acquire()
            // Checked again under the lock so only one caller performs the handshake
            if (ComposeUtils.isKeyExpired(ac, c)) {
                val instance = PayloadCrypto(c)
                val baseURL = c.baseURL
                try {
                    // A failure to generate or store the key surfaces as EncryptionException, with
                    // the original only printed; the permit goes back, or every later caller would
                    // wait for it for good.
                    val key = ComposeUtils.getOrCreateKey(ac, c)
                    HandshakeStore.save(ac, c.clientPublicKeyTag, key)
                } catch (e: Exception) {
                    e.printStackTrace()
                    lock.release()
                    throw EncryptionException()
                }
                // runBlocking holds this thread until the network handshake ends; any throwable,
                // cancellation included, gives the permit back before it propagates.
                val result= try {
                    runBlocking { instance.handshakeCoroutine(ac, baseURL, c.customParams.orEmpty()) }
                } catch (e: Throwable) {
                    lock.release()
                    throw e
                }
                return result
            } else {
                lock.release()
            }
        }
        // Reached when the key was fresh or another caller refreshed it first: default ErrorData
        // and no response, so hasServerKey judges it by error code alone.
        return HandshakeResponse(ErrorData())
    }

    /**
     * The input is unwrapped Base64 of ciphertext whose plaintext is a GZIP stream, read back as
     * UTF-8 text. Bad Base64 or bad GZIP throws its own exception, as decoding and decompression
     * sit outside the try.
     */
    fun decryptResponse(ac: ApplicationClass, c: CryptConfig, b64Payload: String, response_client: String): String {
        val compressedEncrypted = Base64.decode(b64Payload, Base64.NO_WRAP)
        val instance = PayloadCrypto(c)
        val decryptedBytes = try {
            instance.decryptPayload(ac, compressedEncrypted, response_client)
        } catch (j: EncryptionException) {
            throw j
        } catch (e: Exception) {
            e.printStackTrace()
            throw EncryptionException()
        }
        val decompressed = GZIPInputStream(ByteArrayInputStream(decryptedBytes)).bufferedReader().use { it.readText() }
        return decompressed
    }

    /**
     * Same decryption for ciphertext already in bytes, with no Base64 step and no decompression.
     */
    fun decryptBytes(ac: ApplicationClass, c: CryptConfig, bytes: ByteArray, response_client: String): ByteArray {
        val instance = PayloadCrypto(c)
        try {
            val result= instance.decryptPayload(ac, bytes, response_client)
            return result
        } catch (j: EncryptionException) {
            throw j
        } catch (e: Exception) {
            e.printStackTrace()
            throw EncryptionException()
        }
    }

    @Throws(EncryptionException::class)
    fun encryptMultipart(ac: ApplicationClass, c: CryptConfig, json: String?, multipartBody: MultipartBody) : EncryptedRequestBodyWithParamsAndHandshake {
        if (Looper.getMainLooper().isCurrentThread)
            throw EncryptionException()

        var handshake= performHandshake(ac, c)
        if (!hasServerKey(handshake)) {
            return EncryptedRequestBodyWithParamsAndHandshake(null, handshake)
        }

        val instance = PayloadCrypto(c)
        val media = "multipart/form-data; boundary=${multipartBody.boundary}".toMediaType()

        // The whole multipart body, boundary lines and every part, is held in memory before
        // encryption.
        val buffer = Buffer()
        multipartBody.writeTo(buffer)

        val baos = ByteArrayOutputStream()
        try {
            baos.write(buffer.readByteArray())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var encryptedParams: String? = null
        val bytes = baos.toByteArray()

        val encryptMultipartBody = instance.encryptPayload(bytes)
        // The JSON is encrypted apart from the body, and only when not blank; null, empty or
        // whitespace-only json leaves encryptedParams null.
        if (!json.isNullOrBlank()) {
            val jsonBytes= json.toByteArray()
            val params = Base64.encodeToString(instance.encryptPayload(jsonBytes), Base64.NO_WRAP)
            encryptedParams= params
        }
        val header = instance.encryptSessionKey(ac)
        // What gets sent is the Base64 text of the ciphertext, still labelled with the original
        // multipart media type and boundary.
        val multipartBody = Base64.encodeToString(encryptMultipartBody, Base64.NO_WRAP).toRequestBody(media)

        val encryptedData = EncryptedRequestBodyWithParams(multipartBody, encryptedParams, header)
        return EncryptedRequestBodyWithParamsAndHandshake(encryptedData, handshake)
    }

    @Throws(EncryptionException::class)
    fun encryptMap(ac: ApplicationClass, c: CryptConfig, params: LinkedHashMap<*, *>) : EncryptedDataMapWithHandshake {
        if (Looper.getMainLooper().isCurrentThread)
            throw EncryptionException()

        var handshake= performHandshake(ac, c)
        if (!hasServerKey(handshake)) {
            return EncryptedDataMapWithHandshake(null, handshake)
        }

        val instance = PayloadCrypto(c)

        val encryptedMap = LinkedHashMap<String, String>()
        // Keys become strings via toString. A ByteArray value is encrypted as is, and any other
        // value as the UTF-8 bytes of its toString, so null becomes "null". Keys 1 and "1"
        // collapse into one entry that holds the later value at the earlier position.
        for ((key, value) in params) {
            val finalValue = when (value) {
                is ByteArray -> {
                    Base64.encodeToString(instance.encryptPayload(value), Base64.NO_WRAP)
                }
                else -> {
                    Base64.encodeToString(instance.encryptPayload(value.toString().toByteArray()), Base64.NO_WRAP)
                }
            }
            encryptedMap[key.toString()] = finalValue
        }
        val header = instance.encryptSessionKey(ac)
        val encryptedData = EncryptedDataMap(encryptedMap,header)
        return EncryptedDataMapWithHandshake(encryptedData, handshake)
    }

    @Throws(EncryptionException::class)
    fun encryptString(ac: ApplicationClass, c: CryptConfig, body: String): EncryptedDataWithHandshake {
        if (Looper.getMainLooper().isCurrentThread)
           throw EncryptionException()
        var handshake= performHandshake(ac, c)
        if (!hasServerKey(handshake)) {
            return EncryptedDataWithHandshake(null, handshake)
        }
        val instance = PayloadCrypto(c)
        val encryptedData = Base64.encodeToString(instance.encryptPayload(body.toByteArray()), Base64.NO_WRAP)
        val client = instance.encryptSessionKey(ac)
        val encryptedDataModel = EncryptedData(encryptedData,client)

        return EncryptedDataWithHandshake(encryptedDataModel, handshake)
    }

    /**
     * A response counts only with a non-empty server-public-key, since optString gives "" when
     * that key is missing. With no response, the error code must be the very object
     * HandshakeState.valid_client_public_key, because === compares identity.
     */
    fun hasServerKey(b:HandshakeResponse): Boolean {
         if(b.response != null) {
             return (b.response?.optString("server-public-key")?.isNotEmpty() ?: false)
         }
         if(HandshakeState.valid_client_public_key === b.error?.errorCode) {
            return true
        }
        return false
    }
}
