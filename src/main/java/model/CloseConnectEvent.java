/*
 * An immutable pair of strings set in the constructor; nothing here checks either for null.
 */
package model;

/**
 * Posted on the EventBus when the P2P agent reports that the link to the computer closed: the
 * text to show and the agent's error, if any.
 */
public class CloseConnectEvent {
    public final String content;
    public final String error;

    public CloseConnectEvent(String content, String error) {
        this.content = content;
        this.error = error;
    }
}
