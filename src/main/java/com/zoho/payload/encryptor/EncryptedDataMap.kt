/*
 * Pairs a map of encrypted string values with a header; both fields may be null.
 */
package com.zoho.payload.encryptor

data class EncryptedDataMap(val encryptedMap: Map<String, String>?, val header: String?)
