package secure.sdk;

public class SdkException extends EventItem {

    public SdkException() {
    }

    public SdkException(String message) {
        // Passes the message through to the EventItem constructor; the no-argument form leaves it
        // to EventItem's defaults.
        super(message);
    }
}
