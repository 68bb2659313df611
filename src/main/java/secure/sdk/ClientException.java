/*
 * Exception carrying only a description message, which is passed to r0.BaseException.
 */
package secure.sdk;

public class ClientException extends r0.BaseException {

    public ClientException(String description) {
        super(description);
    }
}
