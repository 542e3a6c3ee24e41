/*
 * Holds an encrypted body string and its accompanying header, either of which may be null.
 */
package com.zoho.payload.encryptor

data class EncryptedData(val body: String?, val header: String?)
