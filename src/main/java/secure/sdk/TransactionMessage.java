/*
 * Message record whose type, success and error codes default to "C", "CRes" and "Erro", and whose
 * value comes from the constructor.
 */
package secure.sdk;

public final class TransactionMessage {

    public String typeCode = "C";
    public String successCode = "CRes";
    public String errorCode = "Erro";
    public String value;
    public String description;
    public String cardType;
    /**
     * These three extras start empty, while the other fields left unset here start null.
     */
    public String extra = "";
    public String extraTwo = "";
    public String extraThree = "";
    public String messageId;

    public TransactionMessage(String value) {
        this.value = value;
    }

    /**
     * The characters are copied into a new String, so later changes to buffer do not alter value.
     */
    public TransactionMessage(char[] buffer) {
        value = new String(buffer);
    }
}
