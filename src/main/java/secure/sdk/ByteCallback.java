/*
 * Callback that receives raw byte arrays, with one hook for outgoing data and one for incoming
 * data.
 */
package secure.sdk;

public interface ByteCallback {

    void onSend(byte[] data);

    void onReceive(byte[] data);
}
