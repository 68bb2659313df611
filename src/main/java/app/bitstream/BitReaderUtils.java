/*
 * Reads single flags, fixed-width fields and Exp-Golomb codes from a BitReader. Each decoded value
 * is logged under a caller-supplied tag through BitLog, except by readUnsignedExpGolomb, which
 * does not log.
 */
package app.bitstream;

import bitio.BitReader;

import bitlog.BitLog;

import codec.ZigZagCodec;

public class BitReaderUtils {

    public static boolean readBoolean(BitReader bitReader, String s) {
        int value;
        if (bitReader.readBit() == 0) {
            value = 0;
        } else {
            value = 1;
        }
        BitLog.log(s, value);
        return value != 0;
    }

    public static int readBits(BitReader reader, int bitCount, String logTag) {
        int value = reader.readBits(bitCount);
        BitLog.log(logTag, value);
        return value;
    }

    /**
     * Reads an unsigned code and maps it to a signed value through ZigZagCodec.decode, then logs
     * the signed result.
     */
    public static int readSignedExpGolomb(BitReader bitReader, String s) {

        int unsigned = readUnsignedExpGolomb(bitReader);
        int decode = ZigZagCodec.decode(unsigned);
        BitLog.log(s, decode);
        return decode;
    }

    public static int readUnsignedExpGolomb(BitReader bitReader) {
        int limit;
        int i;
        long value;

        // Count leading zero bits, at most 32
        for (limit = 0, i = 0; bitReader.readBit() == 0 && limit < 32; ++limit, i = 0) {
        }
        // n leading zeros, then a 1, then n more bits give 2^n-1 plus those bits. For example,
        // bits 00101 give n=2 and 3+1=4, while a leading 1 bit gives 0.
        if (limit > 0)
            value = ((long) ((1 << limit) - 1)) + bitReader.readBits(limit);
        else
            value = i;
        return (int) value;
    }

    public static int readUnsignedExpGolombLogged(BitReader bitReader, String logTag) {
        int unsignedExpGolomb = readUnsignedExpGolomb(bitReader);
        BitLog.log(logTag, unsignedExpGolomb);
        return unsignedExpGolomb;
    }

}
