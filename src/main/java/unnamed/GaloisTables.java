/*
 * Fills two byte tables when the class loads. Row i of EXP_TABLE holds multiply applied to byte i
 * and each byte 0..255, and INV_TABLE holds values derived through invert and multiply. clmulHigh,
 * multiply and invert treat a long as eight independent byte lanes: every mask repeats per byte,
 * and every shift is masked so that no bit crosses into a neighbouring byte.
 */
package unnamed;

/**
 * Byte lookup tables computed with bit-sliced arithmetic, eight bytes at a time.
 */
public abstract class GaloisTables {
    public static final byte[][] EXP_TABLE = new byte[256][256];
    public static final byte[] INV_TABLE = new byte[256];

    public static long clmulHigh(long x, long y) {
        long v = x & y;
        long t = (((x << 1) & y ^ (y << 1) & x) & 0xAAAAAAAAAAAAAAAAL) ^ v ^ ((v & 0xAAAAAAAAAAAAAAAAL) >>> 1);
        long low = t & 0x3333333333333333L;
        long xs = ((x ^ (x << 2)) & 0xCCCCCCCCCCCCCCCCL) ^ ((t & 0xCCCCCCCCCCCCCCCCL) >>> 2);
        long ys = ((y ^ (y << 2)) & 0xCCCCCCCCCCCCCCCCL) ^ 0x2222222222222222L;
        long p = xs & ys;
        return ((p & 0xAAAAAAAAAAAAAAAAL) >>> 1)
            ^ (p ^ (((xs << 1) & ys ^ (ys << 1) & xs) & 0xAAAAAAAAAAAAAAAAL))
            ^ (low << 2)
            ^ low;
    }

    public static long multiply(long x, long y) {
        long z0 = clmulHigh(x, y);
        long a1 = z0 & 0x0F0F0F0F0F0F0F0FL;
        long a0 = (x ^ (x << 4)) & 0xF0F0F0F0F0F0F0F0L;
        long b1 = (z0 & 0xF0F0F0F0F0F0F0F0L) >>> 4;
        long b0 = (y ^ (y << 4)) & 0xF0F0F0F0F0F0F0F0L;
        long z2 = clmulHigh(a0 ^ b1, b0 ^ 0x0808080808080808L);
        return z2 ^ (a1 << 4) ^ a1;
    }

    public static long invert(long x) {
        long w1 = x ^ ((x & 0xAAAAAAAAAAAAAAAAL) >>> 1);
        long w2 = 0x8888888888888888L & w1;
        long w3 = w1 ^ ((((0x4444444444444444L & w1) << 1) ^ w2 ^ (w2 >>> 1)) >>> 2);
        long w4 = 0xC0C0C0C0C0C0C0C0L & w3;
        long w5 = w4 >>> 2;
        long w6 = ((0x3030303030303030L & w3) << 2) ^ w4 ^ w5;
        long w7 = 0xAAAAAAAAAAAAAAAAL & w6;
        return w3 ^ (((w7 >>> 1) ^ (((0x5555555555555555L & w6) << 1) ^ w7) ^ w5) >>> 4);
    }

    static {
        // x holds byte i in all eight lanes, and adding 0x0101010101010101 steps every lane by one
        // for i from 1 to 255, so row 0 stays all zeros.
        long x = 0x0101010101010101L;
        for (int i = 1; i <= 0xFF; i++) {
            // eight consecutive byte values, lowest byte first
            long y = 0x0706050403020100L;
            // 32 passes of eight lanes cover products with 0..255. For example, at k = 8, y holds
            // bytes 8..15 and the result is passed to storeLong with offset 8.
            for (int k = 0; k < 0x100; k += 8) {
                CoinDetailsNavigator.storeLong(k, multiply(x, y), EXP_TABLE[i]);
                y += 0x0808080808080808L;
            }
            x += 0x0101010101010101L;
        }

        long v = 0x0706050403020100L;
        for (int i = 0; i < 256; i += 8) {
            long c = invert(v);
            long c1 = invert(c);
            long c2 = invert(c1);
            long b1 = multiply(multiply(c1, c), c2);
            CoinDetailsNavigator.storeLong(i, multiply(c, invert(multiply(invert(invert(invert(b1))), b1))), INV_TABLE);
            v += 0x0808080808080808L;
        }
    }
}
