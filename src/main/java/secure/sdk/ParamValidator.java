/*
 * Checks the option names in a RequestConfig's configure set against allowedOptions, and always
 * accepts "b64".
 */
package secure.sdk;

import java.util.Collections;
import java.util.Set;

public final class ParamValidator {

    /**
     * Empty by default, so until this set is replaced only "b64" passes.
     */
    public Set<String> allowedOptions = Collections.emptySet();

    /**
     * A null option set passes. Otherwise each name must be "b64" or appear in allowedOptions, so
     * with allowedOptions {"x"} the set {"b64","x"} passes and {"y"} fails.
     */
    public final boolean isAllowed(final RequestConfig value) {
        Set<String> options = value.configure;
        if (options == null) {
            return true;
        }

        for (String option : options) {
            if (!Collections.singleton("b64").contains(option)) {
                if (!Collections.unmodifiableSet(allowedOptions).contains(option)) {
                    return false;
                }
            }
        }

        return true;
    }

}
