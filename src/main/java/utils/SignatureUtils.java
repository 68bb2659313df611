package utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class SignatureUtils {

    /**
     * To get SHA1 hash fingerprint of APK certificate
     * @param context Context
     * @param packageName Package name of app to get its signature
     */
    @Deprecated
    @Nullable
    public static byte[] getSignatureDigest(@NonNull Context context,
                                            @NonNull String packageName) throws PackageManager.NameNotFoundException {

        //noinspection deprecation
        PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        //noinspection deprecation
        if (info.signatures != null && info.signatures.length == 1) {
            // The name "SHA1" is passed to the standard JCA lookup and yields a 20-byte digest.
            MessageDigest sha1Digest = getMessageDigest("SHA1");
            //noinspection deprecation
            if (sha1Digest != null) {
                //noinspection deprecation
                return sha1Digest.digest(info.signatures[0].toByteArray());
            } else {
                // Null when no SHA1 implementation could be obtained.
                return null;
            }
        } else {
            //应用未完成签名或未正确签名
            return null;
        }
    }

    /**
     * Get a {@link MessageDigest} instance, trying twice.
     *
     * @param algorithm the name of the requested {@link MessageDigest} algorithm.
     * @return a {@link MessageDigest} instance, or <code>null</code> if none could be obtained.
     */
    @Nullable
    public static MessageDigest getMessageDigest(@NonNull String algorithm) {
        // Tries the lookup twice; NoSuchAlgorithmException is swallowed each time, giving null
        // after both fail.
        for (int i = 0; i < 2; i++) {
            try {
                MessageDigest sha1Digest = MessageDigest.getInstance(algorithm);
                if (sha1Digest != null) {
                    return sha1Digest;
                }
            } catch (NoSuchAlgorithmException e) {
                // Try again.
            }
        }
        return null;
    }
}
