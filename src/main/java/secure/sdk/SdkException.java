package secure.sdk;

public class SdkException extends Exception {

    public SdkException() {
    }

    public SdkException(String message) {
        // Passes the message through to the Exception constructor; the no-argument form leaves it
        // to Exception's defaults.
        super(message);
    }
}
