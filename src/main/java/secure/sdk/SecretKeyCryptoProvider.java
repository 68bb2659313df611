/*
 * Base for crypto providers that share one content encryption key. The constructor measures the
 * encoded key's bit length, looks it up in EncryptionTables.methodsByKeyLength, and passes the
 * matching methods with the fixed critical-header set to CryptoProvider. The key is stored only
 * after that lookup succeeds.
 */
package secure.sdk;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.crypto.SecretKey;

import jose.CriticalHeader;
import jose.EncryptionMethod;
import jose.JoseException;
import util.KeyBytes;

/**
 * 基于给定共享内容加密密钥的 {@link CryptoProvider} 基类，
 * 支持的内容加密方法由密钥长度决定。
 */
public abstract class SecretKeyCryptoProvider extends CryptoProvider {
    /**
     * 当前支持的所有 {@link EncryptionMethod}
     */
    public static final Set<EncryptionMethod> supportedEncryptionMethods = EncryptionTables.supportedMethods;

    /**
     * Filled once in the static block below with cleanup as its only member and wrapped read-only,
     * so add or remove throws UnsupportedOperationException.
     */
    public static final Set<CriticalHeader> supportedCriticalHeaders;

    static {
        Set<CriticalHeader> headers = new LinkedHashSet<>();
        headers.add(CriticalHeader.cleanup);
        supportedCriticalHeaders = Collections.unmodifiableSet(headers);
    }

    /**
     * 当前使用的 Content Encryption Key
     */
    public final SecretKey contentEncryptionKey;

    public SecretKeyCryptoProvider(SecretKey key) throws JoseException {
        super(supportedCriticalHeaders, methodsFor(key));
        contentEncryptionKey = key;
    }

    // 按密钥位长查找可用的加密方法，长度不支持时抛出异常
    private static Set<EncryptionMethod> methodsFor(SecretKey key) throws JoseException {
        int length = KeyBytes.bitLength(key.getEncoded());
        Set<EncryptionMethod> supportedMethods = EncryptionTables.methodsByKeyLength.get(length);

        // A null lookup means the table has no entry for this bit length, so construction stops
        // with JoseException.
        if (supportedMethods == null) {
            throw new JoseException("The Content Encryption Key length must be 128 bits (16 bytes), 192 bits (24 bytes), " +
                    "256 bits (32 bytes), 384 bits (48 bytes) or 512 bites (64 bytes)");
        }

        return supportedMethods;
    }

    /**
     * 获取当前使用的 Content Encryption Key
     *
     * @return 当前使用的 Content Encryption Key
     */
    public final SecretKey getContentEncryptionKey() {
        return contentEncryptionKey;
    }
}
