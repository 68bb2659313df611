/*
 * Wraps one named SharedPreferences file so that string values are stored encrypted under the key
 * plus an "_Encrypted" suffix. CryptoHelper does the encryption and keeps its own data in the
 * "CryptoPref" file. A plain value found under the bare key is moved to the encrypted key the
 * first time it is read. Writes go through one shared editor and commit synchronously, except
 * clearAll, which uses a fresh editor on the named file only.
 */
package app.auth;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import app.crypto.CryptoHelper;

public class SecurePreferences {

    public static Object monitor = new Object();
    public Context context;
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public SharedPreferences cryptoPrefs;

    public SecurePreferences(@NonNull Context context, @NonNull String preferenceName) {
        this.context = context.getApplicationContext();
        this.prefs = this.context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
        // One editor is shared by all writes; its pending removals are committed only by the next
        // commit of that editor.
        this.editor = this.prefs.edit();
        this.cryptoPrefs = this.context.getSharedPreferences("CryptoPref", Context.MODE_PRIVATE);
    }

    public void putString(@NonNull String key, @Nullable String val) {
        this.editor.putString(key, val);
        this.editor.commit();
    }

    /**
     * For example, buildKey("state", "Encrypted") gives "state_Encrypted", the key that holds the
     * ciphertext.
     */
    public String buildKey(@NonNull String nonEncryptedKey, @NonNull String suffix) {
        return nonEncryptedKey + "_" + suffix;
    }

    public void clearAll() {
        this.prefs.edit().clear().commit();
    }


    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public String getDecryptedString(@NonNull String key, @Nullable String defaultValue) {
        if (prefs.contains(buildKey(key, "Encrypted"))) {
            String value = this.getRawString(buildKey(key, "Encrypted"), defaultValue);
            // An empty stored string is returned as it is, without decryption.
            return value != null && !TextUtils.isEmpty(value) ? CryptoHelper.getInstance(cryptoPrefs, context).decrypt(value) : value;
        } else {
            // plain values are migrated to the encrypted key on first read
            String decryptedValue = prefs.getString(key, defaultValue);
            if (decryptedValue != null) {
                // The removal of the plain key stays pending, so both keys can exist for a while.
                // Later reads take the encrypted branch, which wins.
                putEncryptedString(key, decryptedValue);
            }
            return decryptedValue;
        }
    }

    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public void putEncryptedString(@NonNull String key, @NonNull String value) {

        // These checks run only when Java assertions are enabled.
        assert !TextUtils.isEmpty(key);

        assert !TextUtils.isEmpty(value);

        CryptoHelper cryptoHelper = CryptoHelper.getInstance(cryptoPrefs, context);
        String encryptedValue = cryptoHelper.encrypt(value);

        this.putString(this.buildKey(key, "Encrypted"), encryptedValue);
        this.editor.remove(key);
    }

    public boolean getBoolean(@NonNull String key) {
        // A missing key reads as false.
        return this.prefs.getBoolean(key, false);
    }

    public String getRawString(@NonNull String key, @Nullable String defaultValue) {
        return this.prefs.getString(key, defaultValue);
    }

    /**
     * Both the plain key and the encrypted key are dropped. The single commit also saves any
     * removal that putEncryptedString staged earlier.
     */
    public void remove(@NonNull String key) {
        if (this.prefs.contains(key)) {
            // Staged on the shared editor and committed below.
            this.editor.remove(key);
        }

        if (this.prefs.contains(buildKey(key, "Encrypted"))) {
            this.editor.remove(this.buildKey(key, "Encrypted"));
        }
        this.editor.commit();
    }

    public void putBoolean(@NonNull String key, @NonNull boolean enabled) {
        this.editor.putBoolean(key, enabled).commit();
    }

}
