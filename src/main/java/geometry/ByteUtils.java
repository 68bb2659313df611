/*
 * Moves the low eight bits of a byte into the top byte of an int.
 */
package geometry;

public class ByteUtils {
    public static int byteToHighInt(byte b) {
        return b << 24;
    }
}
