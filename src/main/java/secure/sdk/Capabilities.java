/*
 * Reports a set of critical headers from configure and the supported encryption methods from
 * getSchemes.
 */
package secure.sdk;

import java.util.Set;

public interface Capabilities {

    Set<r0.CriticalHeader> configure();

    Set<r0.EncryptionMethod> getSchemes();
}
