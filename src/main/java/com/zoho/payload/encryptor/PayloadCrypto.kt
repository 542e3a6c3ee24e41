/*
 * Hybrid encryption of payloads: each PayloadCrypto makes a random 32-byte AES key and 12-byte IV
 * at construction, encrypts payloads with AES-GCM under them, and wraps key plus IV with RSA-OAEP
 * (SHA-256, MGF1-SHA256) using the server public key stored by the handshake. In the other
 * direction, decryptSessionKey unwraps a Base64 header with a private key loaded from a keystore
 * file, and decryptPayload opens a payload with the recovered key and IV. encryptSessionKey
 * depends on the handshake having stored the server key first; failures in decryptSessionKey and
 * decryptPayload surface as EncryptionException.
 */
package com.zoho.payload.encryptor

import android.util.Base64
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.zoho.payload.encryptor.network.ApiClient
import com.zoho.payload.encryptor.network.ClientHolder
import com.zoho.zcaller.ApplicationClass
import app.handshake.CryptConfig
import java.nio.ByteBuffer
import java.security.Key
import java.security.KeyFactory
import java.security.KeyStore
import java.security.SecureRandom
import java.security.spec.MGF1ParameterSpec
import java.security.spec.X509EncodedKeySpec
import java.util.concurrent.locks.ReentrantLock
import javax.crypto.Cipher
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

/**
 * config supplies the preference tags and keystore file name that the methods below look up.
 */
class PayloadCrypto(val config: CryptConfig) {

    /**
     * Gets ApiClient.client in init; handshakeCoroutine passes this holder to HandshakeRequest.
     */
    val networkClient: ClientHolder = ClientHolder()
    /**
     * first is the 32-byte AES key and second the 12-byte GCM IV, set once in init and kept for
     * the object's lifetime.
     */
    val sessionKey: Pair<ByteArray, ByteArray>

    init {
        networkClient.httpClient = ApiClient.client

        // GENERATE SESSION KEY
        val random = SecureRandom()
        // 32 bytes gives an AES-256 key, and 12 bytes is the IV length GCM uses without extra
        // derivation.
        val key = ByteArray(32)
        random.nextBytes(key)
        val iv = ByteArray(12)
        random.nextBytes(iv)

        sessionKey = Pair(key, iv)

        ReentrantLock()
    }

    /**
     * Returns Base64 (no line wraps) of the RSA-OAEP encryption of this instance's key followed by
     * its IV, so the holder of the matching private key can recover the session key. The !! on the
     * stored value throws NullPointerException if nothing is stored under
     * config.serverPublicKeyTag.
     */
    fun encryptSessionKey(ac: ApplicationClass): String {
        val responseCrypt = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
        val oaepParams = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        val serverPublicKeyVal = this.config.serverPublicKeyTag
        val preferences =
            try {
                val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
                EncryptedSharedPreferences.create("encrypted_prefs", masterKeyAlias, ac,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
            }
            catch(e: Exception){
                e.printStackTrace()
                throw EncryptionException()
            }
        val clientPublicKey = preferences.getString(serverPublicKeyVal, null)
        // The stored value is read as Base64 of an X.509-encoded RSA public key, the format
        // X509EncodedKeySpec expects.
        val bytes = Base64.decode(clientPublicKey!!, Base64.NO_WRAP)
        val spec = X509EncodedKeySpec(bytes)
        val serverPublicKey =  KeyFactory.getInstance("RSA").generatePublic(spec)
        responseCrypt.init(Cipher.ENCRYPT_MODE, serverPublicKey, oaepParams)
        val sessionKey = this.sessionKey.first
        val sessionIV = this.sessionKey.second
        // Layout is key bytes 0..31 then IV bytes 32..43, 44 bytes in all, the same order
        // decryptSessionKey reads them back.
        val byteBuffer = ByteBuffer.allocate(sessionKey.size + sessionIV.size)
        byteBuffer.put(sessionKey).put(sessionIV)
        val finalBytesToEncrypt: ByteArray = byteBuffer.array()
        val encryptSession: ByteArray = responseCrypt.doFinal(finalBytesToEncrypt)
        return Base64.encodeToString(encryptSession, Base64.NO_WRAP)
    }

    /**
     * serverTag is the Base64 wrapped-key header handed to decryptSessionKey; payloadBytes must
     * end with the 16-byte GCM tag, and a tag mismatch makes doFinal throw, which is converted to
     * EncryptionException.
     */
    fun decryptPayload(
        ac: ApplicationClass,
        payloadBytes: ByteArray,
        serverTag: String
    ): ByteArray {
        try {
            val reqSessionParams = decryptSessionKey(ac, this.config, serverTag)
            val sessionKey = reqSessionParams.first
            val sessionIV = reqSessionParams.second
            val requestCrypt = Cipher.getInstance("AES/GCM/NoPadding")
            requestCrypt.init(Cipher.DECRYPT_MODE, sessionKey, GCMParameterSpec(128, sessionIV))
            val decryptedRequestBytes: ByteArray = requestCrypt.doFinal(payloadBytes)

            return decryptedRequestBytes
        } catch (e: EncryptionException) {
            // An EncryptionException from decryptSessionKey passes through as is; any other
            // failure is logged and replaced with a new EncryptionException.
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            throw EncryptionException()
        }
    }

    /**
     * Uses this instance's own key and IV and returns ciphertext followed by a 16-byte tag; for
     * example 100 input bytes give 116 output bytes.
     */
    fun encryptPayload(dataToEncrypt: ByteArray): ByteArray {
        val sessionKey = this.sessionKey.first
        val sessionIV = this.sessionKey.second
        val secretKeySpec = SecretKeySpec(sessionKey, "AES")
        val paramSpec = GCMParameterSpec(128, sessionIV)
        val responseEncCipher = Cipher.getInstance("AES/GCM/NoPadding")
        responseEncCipher.init(Cipher.ENCRYPT_MODE, secretKeySpec,paramSpec)
        return responseEncCipher.doFinal(dataToEncrypt)
    }
    companion object {
        /**
         * Opens the file named config.keystoreTag from the app's private files, loads it as a
         * default-type KeyStore, takes the key under alias z_iam_pri_key and RSA-OAEP decrypts the
         * Base64 header with it. Any failure in those steps is logged and rethrown as
         * EncryptionException.
         */
        @Throws(EncryptionException::class)
        fun decryptSessionKey(ac: ApplicationClass, config: CryptConfig, header: String): Pair<SecretKey, ByteArray> {
            val plainResponseSessionKey: ByteArray
            try {
                // DECRYPT SESSION KEY
                val reqCrypt: Cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding")
                val oaepParams = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)

                // GET PRIVATE KEY FROM KEYSTORE
                val keyAliasName: String = config.keystoreTag

                val ks = ac.openFileInput(keyAliasName)
                ks.toString()
                val keyStore = KeyStore.getInstance(KeyStore.getDefaultType())
                keyStore.toString()
                // use closes the file stream after loading, even when load throws.
                ks.use { keyStore.load(it, "".toCharArray()) }
                val storeKey: Key = keyStore.getKey("z_iam_pri_key", "".toCharArray())

                reqCrypt.init(Cipher.DECRYPT_MODE, storeKey, oaepParams)

                val requestKeyDecoded: ByteArray = Base64.decode(header, Base64.NO_WRAP)
                plainResponseSessionKey = reqCrypt.doFinal(requestKeyDecoded)
            } catch (e: Exception) {
                e.printStackTrace()
                throw EncryptionException()
            }
            // The decrypted bytes are consumed in order: the first 32 become the AES key and the
            // next 12 the IV, and any bytes after 44 are ignored. Fewer than 44 bytes make the
            // reads throw BufferUnderflowException here, outside the try above.
            val byteBuffer = ByteBuffer.wrap(plainResponseSessionKey)

            val sessionKey = SecretKeySpec(ByteArray(32).also { byteBuffer[it, 0, it.size] }, "AES")
            val sessionIV = ByteArray(12).also { byteBuffer[it, 0, it.size] }
            return Pair(sessionKey, sessionIV)
        }
    }

}
