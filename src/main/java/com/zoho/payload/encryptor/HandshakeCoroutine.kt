/*
 * Runs the key handshake for a PayloadCrypto. It reads the client public key stored under
 * config.clientPublicKeyTag from encrypted preferences and sends it as client-public-key through a
 * HandshakeRequest on the instance's networkClient, blocking until the request finishes. On
 * success it saves client-id-expiry and the server key under config.serverPublicKeyTag, the tag
 * encryptSessionKey later looks up. Finally it releases PayloadEncryptor.lock before returning the
 * response, unless an exception was thrown earlier.
 */
package com.zoho.payload.encryptor

import android.content.Context
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import com.zoho.payload.encryptor.network.HandshakeRequest
import app.handshake.HandshakeResponse
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import kotlin.coroutines.EmptyCoroutineContext

internal suspend fun PayloadCrypto.handshakeCoroutine(
    context: Context,
    url: String,
    customParams: Map<String, String> = mapOf()
): HandshakeResponse {
    val uniqueClientKeyTag = this.config.clientPublicKeyTag
    val preferences =
        try {
            val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
            EncryptedSharedPreferences.create("encrypted_prefs", masterKeyAlias, context,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM)
        }
        catch(e: Exception){
            e.printStackTrace()
            throw EncryptionException()
        }
    val clientPublicKey = preferences.getString(uniqueClientKeyTag, null)

    val request = HandshakeRequest(
        networkClient,
        url,
        JSONObject().apply { put("client-public-key", clientPublicKey!!) },
        customParams
    )

    val response = runBlocking(EmptyCoroutineContext) {
        request.execute()
    }

    val serverPublicKeyVal = response.response?.optString("server-public-key")
    // An error, a missing response or an empty server-public-key skips both saves, but the
    // response is still returned so the caller can inspect response.error.
    if(response.error == null && !serverPublicKeyVal.isNullOrEmpty() && serverPublicKeyVal.isNotEmpty()){
        val clientIdExpiry = response.response?.optString("client-id-expiry")
        HandshakeStore.save(context, "client-id-expiry", clientIdExpiry!!)
        HandshakeStore.save(context, this.config.serverPublicKeyTag, serverPublicKeyVal)
    }

    // RELEASE SEMAPHORE
    PayloadEncryptor.lock.release()

    return response
}
