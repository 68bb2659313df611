/*
 * Multiplies 16-byte blocks by a hash subkey in the GCM binary field using a 256-row table of
 * 128-bit values, two longs per row. onReceive must run first with the subkey to fill the table.
 * After that, onSend overwrites a block with its product, using one lookup per byte.
 */
package secure.sdk;

/**
 * 基于 4KB 查表的 GCM 有限域乘法运算
 */
public final class TableGcmMultiplier implements ByteCallback {
    public byte[] hashSubkey;

    public long[][] precomputedTable; // [256][2]

    // 用预计算表对 16 字节块原地做乘法
    @Override
    public final void onSend(byte[] val) {
        long[] entry = precomputedTable[val[15] & 0xff];
        long x0 = entry[0];
        long x1 = entry[1];

        // Bytes go from 14 down to 0: the accumulator shifts right 8 bits, the bits leaving x1 are
        // folded into x0 by shifts 0, 1, 2 and 7, then that byte's row is XORed in.
        for (int i = 14; i >= 0; --i) {
            entry = precomputedTable[val[i] & 0xff];
            long z = x1 << 56;
            x1 = ((x1 >>> 8) | (x0 << 56)) ^ entry[1];
            x0 = (x0 >>> 8) ^ entry[0] ^ z ^ (z >>> 1) ^ (z >>> 2) ^ (z >>> 7);
        }
        ByteUtils.writeInt((int) (x0 >>> 32), val, 0);
        ByteUtils.writeInt((int) (x0), val, 4);
        ByteUtils.writeInt((int) (x1 >>> 32), val, 8);
        ByteUtils.writeInt((int) (x1), val, 12);
    }

    // 为给定子密钥构建查找表；子密钥未变化时直接返回
    @Override
    public final void onReceive(byte[] val) {
        // The table is allocated only once, and an equal subkey returns without rebuilding.
        if (precomputedTable == null) {
            precomputedTable = new long[256][2];
        } else if (Arrays.areEqual(hashSubkey, val)) {
            return;
        }

        byte[] key = Arrays.copyOf(val);
        hashSubkey = key;

        long[] first = precomputedTable[1];
        for (int j = 0, pos = 0; j < first.length; j++, pos += 8) {
            int hi = ByteUtils.readInt(key, pos);
            first[j] = (ByteUtils.readInt(key, pos + 4) & 0xFFFFFFFFL) | ((hi & 0xFFFFFFFFL) << 32);
        }

        long[] tmp1 = precomputedTable[1];
        long[] tmp0 = precomputedTable[1];
        long x0 = tmp1[0];
        long x1 = tmp1[1];
        long x1z = x1 << 57;
        tmp0[0] = (x0 >>> 7) ^ x1z ^ (x1z >>> 1) ^ (x1z >>> 2) ^ (x1z >>> 7);
        tmp0[1] = (x0 << 57) | (x1 >>> 7);

        // Row j comes from row j/2 by a one-bit shift with conditional reduction, and row j+1 is
        // row j XOR row 1, so row 6 derives from row 3; row 0 stays zero.
        for (int j = 2; j < 256; j += 2) {
            long[] half = precomputedTable[j >> 1];
            long[] even = precomputedTable[j];
            long h0 = half[0];
            long h1 = half[1];
            long msk = h0 >> 63;
            even[0] = ((h0 ^ (0xe100000000000000L & msk)) << 1) | (h1 >>> 63);
            even[1] = (h1 << 1) | -msk;

            long[] odd = precomputedTable[j + 1];
            odd[0] = even[0] ^ precomputedTable[1][0];
            odd[1] = even[1] ^ precomputedTable[1][1];
        }
    }
}
