package com.zoho.accounts.zohoaccounts

import android.content.Context
import android.util.Base64

import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.security.KeyFactory
import java.security.KeyPairGenerator
import java.security.SecureRandom
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

import javax.crypto.Cipher
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

import security.SecurePrefsWrapper

abstract class CryptoUtil {
    companion object {
        /**
         * Retrieves the AES key from native code.
         */
        @JvmStatic
        private external fun getkey(): String

        /**
         * Decodes a Base64 string (could be NO_WRAP, URL_SAFE).
         */
        @JvmStatic
        fun decodeBase64(input: String): ByteArray {
            // '-' and '_' occur only in the URL-safe alphabet, so that decoding is tried first.
            // Each branch falls back to the other alphabet, and a second failure propagates.
            return if (input.contains("-") || input.contains("_")) {
                try {
                    // For URL-safe strings
                    Base64.decode(input, Base64.URL_SAFE or Base64.NO_WRAP)
                } catch (e: IllegalArgumentException) {
                    // Fallback for NO_WRAP
                    Base64.decode(input, Base64.NO_WRAP)
                }
            } else {
                try {
                    // For NO_WRAP strings
                    Base64.decode(input, Base64.NO_WRAP)
                } catch (e: IllegalArgumentException) {
                    // Fallback for URL-safe
                    Base64.decode(input, Base64.URL_SAFE or Base64.NO_WRAP)
                }
            }
        }

        /**
         * Encrypts the given data using AES-GCM with the provided key.
         * Format: [12-byte IV][Ciphertext+GCMTag]
         */
        @JvmStatic
        fun encryptAesGcm(data: ByteArray, key: String): String {
            // The key string's bytes must number 16, 24 or 32, or cipher.init throws.
            val secretKey = SecretKeySpec(key.toByteArray(), "AES")

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            // Generate 12-byte IV
            val iv = ByteArray(12).apply { SecureRandom().nextBytes(this) }

            // Initialize cipher
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, GCMParameterSpec(128, iv))

            // Encrypt and prepend IV
            val encrypted = cipher.doFinal(data)

            val encryptedWithIv = ByteBuffer.allocate(iv.size + encrypted.size).apply {
                put(iv)
                put(encrypted)
            }.array()

            // Base64 encode (URL_SAFE, NO_WRAP)
            val encoded = Base64.encodeToString(encryptedWithIv, Base64.URL_SAFE or Base64.NO_WRAP)

            return encoded
        }

        /**
         * Encrypts using AES-GCM with key from native code.
         */
        @JvmStatic
        fun encryptAes(data: ByteArray): String {
            val key = getkey()
            return encryptAesGcm(data, key)
        }

        /**
         * Generates RSA key pair if missing from storage.
         * Uses secure preferences with a plain preference fallback.
         */
        @JvmStatic
        fun generateKeyPairIfMissing(context: Context) {
            try {
                // Check if keys exist
                if (ZohoAuthHelper.getSecureOrPref(context, "publickey") == null ||
                    ZohoAuthHelper.getSecureOrPref(context, "privatekey") == null
                ) {
                    // Generate RSA key pair
                    val keyPairGenerator = KeyPairGenerator.getInstance("RSA").apply {
                        initialize(2048)
                    }
                    val keyPair = keyPairGenerator.generateKeyPair()

                    val newPublicKey =
                        Base64.encodeToString(keyPair.public.encoded, Base64.URL_SAFE or Base64.NO_WRAP)
                    val newPrivateKey =
                        Base64.encodeToString(keyPair.private.encoded, Base64.URL_SAFE or Base64.NO_WRAP)
                    try {
                        // Each key is written on its own. If the secure write throws, that key
                        // goes to plain preferences instead.
                        val prefs = SecurePrefsWrapper(context, 6)
                        prefs.getEncryptedPrefs().edit()
                            .putString("publickey", newPublicKey)
                            .apply()
                    } catch (e: Exception) {
                        ZohoAuthHelper.savePref(context, "publickey", newPublicKey)
                    }

                    try {
                        val encryptedPrefs = SecurePrefsWrapper(context, 6)
                        encryptedPrefs.getEncryptedPrefs().edit()
                            .putString("privatekey", newPrivateKey)
                            .apply()
                    } catch (e: Exception) {
                        ZohoAuthHelper.savePref(context, "privatekey", newPrivateKey)
                    }
                }
            } catch (e: Exception) {
                // Key generation failures are ignored
            }
        }

        /**
         * Decrypts data using RSA/ECB/PKCS1Padding.
         * Uses private key from storage.
         */
        @JvmStatic
        fun decryptRsa(context: Context, encryptedData: String): String {

            // Get RSA private key
            val privateKeyString = ZohoAuthHelper.getSecureOrPref(context, "privatekey")
            // Throws NullPointerException when no private key is stored.
            val privateKeyBytes = decodeBase64(privateKeyString!!)

            val keySpec = PKCS8EncodedKeySpec(privateKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val privateKey = keyFactory.generatePrivate(keySpec)

            // Decrypt using RSA/ECB/PKCS1Padding
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.DECRYPT_MODE, privateKey)

            val encryptedBytes = decodeBase64(encryptedData)

            val decryptedBytes = cipher.doFinal(encryptedBytes)

            return String(decryptedBytes, StandardCharsets.UTF_8)
        }

        /**
         * Encrypts data using RSA/ECB/PKCS1Padding.
         * Uses public key from storage.
         */
        @JvmStatic
        fun encryptRsa(context: Context, data: String): String {
            // Get RSA public key
            val publicKeyString = ZohoAuthHelper.getSecureOrPref(context, "publickey")

            val publicKeyBytes = decodeBase64(publicKeyString!!)

            val keySpec = X509EncodedKeySpec(publicKeyBytes)
            val keyFactory = KeyFactory.getInstance("RSA")
            val publicKey = keyFactory.generatePublic(keySpec)

            // Encrypt using RSA/ECB/PKCS1Padding
            val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
            cipher.init(Cipher.ENCRYPT_MODE, publicKey)

            // With a 2048-bit key and PKCS1 padding, the UTF-8 input may be at most 256 - 11 = 245
            // bytes.
            val encryptedBytes = cipher.doFinal(data.toByteArray(StandardCharsets.UTF_8))

            // Encode Base64 (URL_SAFE, NO_WRAP)
            val result = Base64.encodeToString(encryptedBytes, Base64.URL_SAFE or Base64.NO_WRAP)
            return result
        }
    }
}
