/*
 * Hashing and TLS helpers. toHex renders bytes as lowercase hex, and md5Hex digests a string's
 * bytes and passes the result through toHex. configureSsl builds a TLS SSLContext from the
 * platform's default X509 trust manager and installs its socket factory on an OkHttp builder.
 */
package app.util;

import okhttp3.OkHttpClient;

import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public class SecurityUtils {

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xff maps the signed byte to 0..255, and a one-digit result such as
            // 0x0a → "a" is padded to "0a". As a result, each byte yields exactly two characters,
            // and 16 MD5 bytes give 32.
            String s = Integer.toHexString(b & 0xff);
            if (s.length() == 1) sb.append('0');
            sb.append(s);
        }
        return sb.toString();
    }

    public static String md5Hex(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() encodes with the platform default charset, so the digest depends on that
            // charset for non-ASCII input.
            md.update(input.getBytes());
            byte[] bytes = md.digest();
            return toHex(bytes);
        } catch (NoSuchAlgorithmException e) {
            // In this branch the result is the decimal String.hashCode, not a 32-character hex
            // string.
            return String.valueOf(input.hashCode());
        }
    }

    public static void configureSsl(OkHttpClient.Builder builder) {
        try {
            // Use the platform's default trust store instead of accepting every certificate
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the system's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            X509TrustManager trustManager = null;
            for (TrustManager candidate : trustManagerFactory.getTrustManagers()) {
                if (candidate instanceof X509TrustManager) {
                    trustManager = (X509TrustManager) candidate;
                    break;
                }
            }
            // With no X509 trust manager the builder is left as it was, and the same holds when
            // any exception is thrown below.
            if (trustManager == null) {
                return;
            }
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
