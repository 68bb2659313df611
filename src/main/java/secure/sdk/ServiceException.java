/*
 * Final exception type carrying only a description, which is passed to SdkException.
 */
package secure.sdk;

public final class ServiceException extends SdkException {

    public ServiceException(String description) {
        super(description);
    }
}
