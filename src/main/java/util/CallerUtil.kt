package util

import app.handshake.HandshakeResponse
import app.util2.joinKeyParts
import com.zoho.zcaller.BraraLix

object CallerUtil {

    /**
     * Keeps the client id that a payload-encryption handshake gives ("client-id", whose expiry the
     * same answer gives as "client-id-expiry") in the encrypted prefs under the key PayloadCrypto
     * reads back for the Waf-Encryption-Id header: ClientEncryptionId joined with the stored
     * wafOrgId, else the org id. A handshake that did not run or failed leaves the stored id as is.
     */
    fun saveHandshake(handshake: HandshakeResponse?) {
        val clientId = handshake?.response?.optString("client-id")
        if (handshake?.error != null || clientId.isNullOrEmpty()) {
            return
        }
        val encryptedPrefs = BraraLix.getEncryptedPrefs()
        val orgId = encryptedPrefs?.getString("wafOrgId", null) ?: BraraLix.orgId.orEmpty()
        BraraLix.putEncryptedString(joinKeyParts("ClientEncryptionId", orgId), clientId)
    }
}
