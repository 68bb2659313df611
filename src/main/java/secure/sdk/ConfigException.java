/*
 * Configuration error built on SdkException2 that can be created empty, with a description, or
 * with a description and an underlying cause.
 */
package secure.sdk;

public final class ConfigException extends SdkException2 {

    public ConfigException() {}

    public ConfigException(String description) {
        super(description);
    }

    public ConfigException(String description, Throwable cause) {
        super(description, cause);
    }
}
