/*
 * Unchecked exception for the SDK, with an empty constructor and one that takes a description.
 */
package secure.sdk;

public class SdkRuntimeException extends RuntimeException {

    public SdkRuntimeException() {}

    public SdkRuntimeException(String description) {
        super(description);
    }

}
