/*
 * Holds one of several data layouts selected by kind: a byte array with count and length, a
 * reusable pool of byte buffers, or an array of Poly objects. The Poly layout can be transformed
 * in place and serialized in fixed blocks of 256 coefficients, 384 bytes each.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class PolyVector {


    public final int kind;

    /**
     * Holds a byte[] for kind 1, an ArrayList<byte[]> for kind 2 and a Poly[] for kind 3; each
     * method casts it to the type it needs, so calling one on the wrong kind throws
     * ClassCastException.
     */
    public Serializable data;
    public int          count;
    public int          length;

    // Case 0

    public PolyVector() {
        this.kind = 0;
    }

    public PolyVector(byte[] data1, int count1, int length1) {
        this.kind   = 1;
        data        = data1;
        count       = count1;
        length      = length1;
    }

    // Case 2

    public PolyVector(int length) {
        this.kind = 2;
        data      = new ArrayList<>();
        this.length = length;
    }


    // Case 3

    public PolyVector(final PolyVectorSpec vectorSpec) {
        // count comes from polyCount and sizes the Poly array; length is the byte size that
        // toBytes fills.
        this.kind = 3;
        this.count  = vectorSpec.polyCount;
        length      = vectorSpec.byteLength;
        data        = new Poly [count];
        for (int i = 0; i < count; ++i) {
            ((Poly[]) data)[i] = new Poly(vectorSpec);
        }
    }

    public BillingFeatureResult snapshot() {

        final BillingFeatureResult res = new BillingFeatureResult();

        res.code    = count;
        res.subCode = length;
        res.message = (String) data;

        return res;
    }

    /**
     * Hands out buffers in order, with count as the cursor: the pooled buffer at index count is
     * reused, otherwise a new one of length bytes is added. Example: with two pooled buffers and
     * count 2, the call allocates a third and leaves count at 3.
     */
    public byte[] nextBuffer() {
        if (count < ((ArrayList<byte[]>)data).size()) {
            return ((ArrayList<byte[]>)data).get(count++);
        } else {
            byte[] buffer = new byte[length];
            ((ArrayList<byte[]>)data).add(buffer);
            count++;
            return buffer;
        }
    }

    public void ntt()
    {

        for (int i = 0; i < count; ++i) {

            final Poly f = ((Poly [])data)[i];

            short[] out = new short[256];

            System.arraycopy(f.coeffs, 0, out, 0, 256);

            // k indexes Converters.zetas starting at 1. The layers with block sizes 128, 64 down
            // to 2 use 1, 2 up to 64 blocks, so they take 127 zetas and k ends at 128.
            int k     =  1;
            int start = 0;

            // butterflies over halving block sizes, with Montgomery-reduced products
            for (int layers = 128; layers >= 2; layers >>= 1) {

                for (start = 0; start < 256; start += 2 * layers) {

                    final short zeta = Converters.zetas[k++];
                    for (int j = start; j < start + layers; ++j) {
                        // Each butterfly replaces the pair (a, b) with (a + t, a - t), where t is
                        // b times the block's zeta after PolyMath.montgomeryReduce.
                        final short t = PolyMath.montgomeryReduce(out[j + layers] * zeta);
                        out[j + layers] = (short) (out[j]    - t);
                        out[j]         += t;
                    }
                }
            }

            // The transformed copy replaces the coefficient array and is then reduced, so the Poly
            // itself is changed.
            f.coeffs = out;
            f.reduce();
        }
    }

    public byte[] toBytes() {
        final byte[] r = new byte[length];

        // Writes each Poly's 384 bytes at offset i * 384, so length must be at least count * 384;
        // the coefficients are also normalised inside each Poly.
        for (int i = 0; i < count; ++i) {
            final Poly p = ((Poly[])data)[i];
            for (int j = 0; j < 256; ++j) {
                final short[] coefficients = (short[]) p.coeffs;
                // conditionally subtract 3329
                coefficients[j] -= 3329;
                // The arithmetic shift gives all ones for a negative short and zero otherwise, so
                // 3329 is added back only when the subtraction went below zero. Example: 100
                // becomes -3229 and then 100 again, while 3400 becomes 71 and stays.
                coefficients[j] += (coefficients[j] >> 15) & 3329;
            }
            final byte[] buffer = new byte[384];
            for (int j = 0; j < 128; ++j) {
                final short t0 = ((short[]) p.coeffs)[2 * j];
                final short t1 = ((short[]) p.coeffs)[2 * j + 1];

                // Packs two coefficients, taken as 12 bits each, into three bytes: the low 8 bits
                // of t0, then t0's top 4 bits with t1's low 4 bits above them, then t1's top 8
                // bits.
                buffer[3 * j    ] = (byte) (t0);
                buffer[3 * j + 1] = (byte) ((t0 >> 8) | (t1 << 4));
                buffer[3 * j + 2] = (byte) (t1 >> 4);
            }
            p.getClass();

            System.arraycopy(buffer, 0, r, i * 384, 384);
        }
        return r;
    }

    @Override
    public String toString() {

        switch (kind) {

            default: return super.toString();

            // Only kind 3 lists its Poly entries in brackets; other kinds use Object.toString.
            case 3:
                {
                    final int count1      = count;
                    final StringBuilder b = new StringBuilder("[");
                    for (int i = 0; i < count1; ++i) {
                        b.append(((Poly[]) data)[i].toString());
                        if (i != count1 - 1) b.append(", ");
                    }
                    return b.append("]").toString();
                }
        }
    }
}
