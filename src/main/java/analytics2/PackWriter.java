/*
 * Writes every value big-endian through one DataOutputStream. Each value leads with a marker byte,
 * except that ints from 0 to 127 are that byte themselves. Records call writeHeader with their
 * field count and then write their fields. Each sizeOf method returns exactly the bytes its write
 * method produces, which is what lets byteSize totals match the stream.
 */
package analytics2;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Packs records in a compact binary form, MessagePack's for each value: small ints in one byte,
 * strings with their length in front, null as one byte. The static methods give the bytes each
 * write takes; AppInfo names them intSize and the like, the device records sizeOfInt and the like.
 * A record's header is its field count, written as an int.
 */
public class PackWriter {
    private final DataOutputStream out;

    public PackWriter(OutputStream out) {
        this.out = new DataOutputStream(out);
    }

    public static int sizeOfInt(int value) {
        // 0 to 127 fit in the single byte writeInt writes; anything else, negatives included,
        // takes a marker and four bytes, so 127 gives 1 and 128 or -1 gives 5.
        return value >= 0 && value < 128 ? 1 : 5;
    }

    public static int sizeOfLong(long value) {
        // A marker and eight bytes, whatever the value.
        return 9;
    }

    public static int sizeOfFloat(float value) {
        return 5;
    }

    public static int sizeOfBoolean(boolean value) {
        return 1;
    }

    public static int sizeOfString(String value) {
        if (value == null) {
            return 1;
        }
        int length = value.getBytes(StandardCharsets.UTF_8).length;
        // Length counts UTF-8 bytes, not chars: "hello" gives 1 + 5 = 6, a 40-byte string 2 + 40 =
        // 42, and a 300-byte one 3 + 300 = 303.
        return (length < 32 ? 1 : length < 256 ? 2 : length < 65536 ? 3 : 5) + length;
    }

    public static int intSize(int value) {
        return sizeOfInt(value);
    }

    public static int longSize(long value) {
        return sizeOfLong(value);
    }

    public static int booleanSize(boolean value) {
        return sizeOfBoolean(value);
    }

    public static int stringSize(String value) {
        return sizeOfString(value);
    }

    public void writeHeader(int fieldCount) throws IOException {
        writeInt(fieldCount);
    }

    public void writeInt(int value) throws IOException {
        if (value >= 0 && value < 128) {
            out.writeByte(value);
        } else {
            out.writeByte(0xd2);
            out.writeInt(value);
        }
    }

    public void writeLong(long value) throws IOException {
        out.writeByte(0xd3);
        out.writeLong(value);
    }

    public void writeFloat(float value) throws IOException {
        out.writeByte(0xca);
        out.writeFloat(value);
    }

    public void writeBoolean(boolean value) throws IOException {
        out.writeByte(value ? 0xc3 : 0xc2);
    }

    public void writeString(String value) throws IOException {
        if (value == null) {
            out.writeByte(0xc0);
            return;
        }
        byte[] bytes = value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length < 32) {
            // Under 32 bytes the length goes in the marker's low five bits, so no separate length
            // byte follows.
            out.writeByte(0xa0 | bytes.length);
        } else if (bytes.length < 256) {
            out.writeByte(0xd9);
            out.writeByte(bytes.length);
        } else if (bytes.length < 65536) {
            out.writeByte(0xda);
            out.writeShort(bytes.length);
        } else {
            out.writeByte(0xdb);
            out.writeInt(bytes.length);
        }
        out.write(bytes);
    }

    public void writePackable(Packable packable) throws IOException {
        packable.writeTo(this);
    }
}
