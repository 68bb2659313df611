/*
 * Bundles a java.security Provider and a SecureRandom as two public, mutable fields.
 */
package secure.sdk;

import java.security.Provider;
import java.security.SecureRandom;

public class ProviderRandom
{
    public Provider provider = null;
    public SecureRandom random = null;

    // 参数未被保存，两个字段保持为 null
    public ProviderRandom(Provider provider, SecureRandom random)
    {
    }
}
