/*
 * Base callback for auth requests. Subclasses receive a token, an error or a finish signal. The
 * shared buildRequestPayload builds the payload for a redirect and records lastRequestTime. b and
 * c forward to onTokenReceived and onError.
 */
package com.zoho.accounts.zohoaccounts;

import android.content.Context;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class AuthCallback {
    /**
     * Set only when the RSA branch of buildRequestPayload runs.
     */
    public String encodedPayload;
    public Boolean isRedirecting = false;
    public Long lastRequestTime = 1L;

    public abstract void onTokenReceived(AuthToken authToken);

    public abstract void onError(AuthErrorCode error);

    public abstract void onFinish();

    /** onTokenReceived and onError under the names some callers use. */
    public void b(AuthToken authToken) {
        onTokenReceived(authToken);
    }

    public void c(AuthErrorCode error) {
        onError(error);
    }

    /**
     * Builds the payload for a redirect. For redirectFor 1 the JSON is {"id":"SIGN_UP"}, which is
     * sent as "b64e_" followed by its Base64 form. For any other value outside 0–2 the JSON holds
     * the request time and is then RSA-encrypted.
     */
    public final String buildRequestPayload(Context context, int redirectFor) {

        lastRequestTime = System.currentTimeMillis();
        JSONObject serverParams = new JSONObject();
        String  uuid = "";

        try {
            // Only 0, 1 and 2 are mapped, to SIGN_IN, SIGN_UP and GNS. Every other value takes the
            // redirection_time branch.
            if (redirectFor == 0 || 1 == redirectFor || 2 == redirectFor) {
                uuid = redirectFor == 0 ? "SIGN_IN" : redirectFor == 1 ? "SIGN_UP" : redirectFor == 2 ? "GNS": "Others";
                serverParams.put("id", uuid);

            } else  serverParams.put("redirection_time", lastRequestTime );
        } catch (JSONException e) {AccountsDatabaseHelper databaseHelper = AccountsManager.databaseHelper;}
        String payload = serverParams.toString();
        if (redirectFor == 0 || 1 == redirectFor || 2 == redirectFor) {
            // The Base64 flags make the text URL-safe and keep it on one line.
            payload = "b64e_" + Base64.encodeToString(payload.getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
        } else {
            // Other redirections carry an RSA-encrypted payload, creating the key pair if needed
            try {
                // Encryption needs a stored public key, so the key pair is generated first if none
                // exists.
                if (ZohoAuthHelper.getSecureOrPref(context, "publickey") == null) {
                    CryptoUtil.generateKeyPairIfMissing(context);
                }
                // If encryption throws, the exception is swallowed and payload stays as the plain
                // JSON text.
                payload = CryptoUtil.encryptRsa(context, payload);
            } catch (Exception e) {}
            this.encodedPayload = payload;
        }
        return payload;
    }

}
