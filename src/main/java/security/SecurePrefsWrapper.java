package security;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKey;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * The sign-in SDK's encrypted preferences, "iamlib.secure.properties", keyed by an Android
 * Keystore master key. Opening them throws where no keystore is available; callers then fall
 * back to plain preferences.
 */
public final class SecurePrefsWrapper {
    private final SharedPreferences encryptedPrefs;

    /** kind is the caller's tag for the store; every kind opens the same file. */
    public SecurePrefsWrapper(Context context, int kind) throws GeneralSecurityException, IOException {
        MasterKey masterKey = new MasterKey.Builder(context)
                .setKeyScheme(MasterKey.KeyScheme.AES256_GCM)
                .build();
        encryptedPrefs = EncryptedSharedPreferences.create(
                context,
                "iamlib.secure.properties",
                masterKey,
                EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
    }

    public SharedPreferences getEncryptedPrefs() {
        return encryptedPrefs;
    }
}
