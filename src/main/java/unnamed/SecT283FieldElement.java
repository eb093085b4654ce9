/*
 * Element of a 283-bit binary field, held as five 64-bit limbs with the lowest bits in values[0].
 * Addition is a limb-wise XOR and negation returns the element itself. Products and squares are
 * first formed in 9- or 10-long arrays and then reduced back to five limbs. Most operations
 * allocate a new result array; negate, and squarePow with a count below 1, return this element.
 */
package unnamed;

import java.math.BigInteger;

public final class SecT283FieldElement extends GF2nElement {
    /**
     * Five limbs give 320 bit positions; the BigInteger constructor admits only values below
     * 2^283.
     */
    public final long[] values;

    public SecT283FieldElement(BigInteger offset) {
        super(8);

        // Rejects null, negative values and anything needing more than 283 bits, so 2^283 - 1 is
        // the largest value accepted.
        if (offset == null || offset.signum() < 0 || offset.bitLength() > 283)
            throw new IllegalArgumentException("x value invalid for SecT283FieldElement");

        values = CoinDetailsNavigator.fromBigInteger(283, offset);
    }

    public SecT283FieldElement(long[] values) {
        super(8);
        // The array is stored as given, so later writes to it change this element.
        this.values = values;
    }

    @Override
    public int getFieldSize() {
        return 283;
    }

    @Override
    public AlertEvent halfTrace() {
        int n = 283;
        // result holds the running sum in five limbs; squared holds each 9-limb square before
        // reduction.
        long[] result = new long[5];
        long[] squared = new long[9];

        System.arraycopy(this.values, 0, result, 0, 5);
        // With n = 283 the loop runs for i = 1, 3, ..., 281, which is 141 times. Each pass squares
        // twice and adds the original value, giving x + x^4 + x^16 + ... with 142 terms.
        for(int i = 1; i < n; i += 2) {
            Action3.squareExt(result, squared);
            Action3.reduce(squared, result);
            Action3.squareExt(result, squared);
            Action3.reduce(squared, result);
            result[0] ^= this.values[0];
            result[1] ^= this.values[1];
            result[2] ^= this.values[2];
            result[3] ^= this.values[3];
            result[4] ^= this.values[4];
        }

        return new SecT283FieldElement(result);
    }

    @Override
    public boolean isSpecialType() {
        return true;
    }

    @Override
    public int trace() {
        // The trace reduces to two bits: bit 0 of values[0] and bit 15 of values[4], which is bit
        // 271 of the element. An element with only bit 271 set has trace 1.
        return (int)(this.values[0] ^ this.values[4] >>> 15) & 1;
    }

    @Override
    public AlertEvent invert() {
        long[] result = new long[5];

        // Zero has no inverse; any non-zero limb allows the addition chain below.
        for (int i = 0; i < 5; ++i) {
            if (this.values[i] == 0) continue;

            long[] t0 = new long[5];
            long[] t1 = new long[5];

            Action3.square(this.values, t0);
            Action3.multiply(t0, this.values, t0);
            Action3.squareN(t0, t1, 2);
            Action3.multiply(t1, t0, t1);
            Action3.squareN(t1, t0, 4);
            Action3.multiply(t0, t1, t0);
            Action3.squareN(t0, t1, 8);
            Action3.multiply(t1, t0, t1);
            Action3.square(t1, t1);
            Action3.multiply(t1, this.values, t1);
            Action3.squareN(t1, t0, 17);
            Action3.multiply(t0, t1, t0);
            Action3.square(t0, t0);
            Action3.multiply(t0, this.values, t0);
            Action3.squareN(t0, t1, 35);
            Action3.multiply(t1, t0, t1);
            Action3.squareN(t1, t0, 70);
            Action3.multiply(t0, t1, t0);
            Action3.square(t0, t0);
            Action3.multiply(t0, this.values, t0);
            Action3.squareN(t0, t1, 141);
            Action3.multiply(t1, t0, t1);
            Action3.square(t1, result);

            return new SecT283FieldElement(result);
        }

        // Reached only when all five limbs are zero.
        throw new IllegalStateException();
    }

    @Override
    public boolean isOne() {
        // The element is one exactly when values[0] is 1 and every other limb is zero.
        if (this.values[0] != 1) return false;
        for (int i = 1; i < 5; ++i) {
            if (this.values[i] == 0) continue;

            return false;
        }
        return true;
    }

    @Override
    public boolean isZero() {
        for (int i = 0; i < 5; ++i) {
            if (this.values[i] == 0) continue;

            return false;
        }

        return true;
    }

    @Override
    public AlertEvent multiply(AlertEvent event) {
        long[] result = new long[5];
        long[] otherValues = ((SecT283FieldElement)event).values;

        Action3.multiply(this.values, otherValues, result);
        return new SecT283FieldElement(result);
    }

    @Override
    public AlertEvent multiplyMinusProduct(AlertEvent a, AlertEvent b, AlertEvent c) {
        // In characteristic 2, subtraction equals addition, so this*a - b*c is the same as this*a
        // + b*c.
        return this.multiplyPlusProduct(a, b, c);
    }

    @Override
    public AlertEvent multiplyPlusProduct(AlertEvent a, AlertEvent b, AlertEvent c) {
        long[] aValues = ((SecT283FieldElement)a).values;
        long[] bValues = ((SecT283FieldElement)b).values;
        long[] cValues = ((SecT283FieldElement)c).values;

        // Both products are gathered in the 9-limb ext and reduced once, rather than reducing each
        // product on its own.
        long[] ext = new long[9];
        long[] product = new long[10];

        Action3.multiplyExt(this.values, aValues, product);
        Action3.addExt(ext, product, ext);
        long[] product2 = new long[10];
        Action3.multiplyExt(bValues, cValues, product2);
        Action3.addExt(ext, product2, ext);

        long[] reduced = new long[5];
        Action3.reduce(ext, reduced);

        return new SecT283FieldElement(reduced);
    }


    @Override
    public AlertEvent negate() {
        // Every element is its own additive inverse here, since x + x = 0 under XOR.
        return this;
    }


    @Override
    public AlertEvent add(AlertEvent event) {
        long[] values = ((SecT283FieldElement)event).values;

        long[] out = new long[5];
        out[0] = this.values[0] ^ values[0];
        out[1] = this.values[1] ^ values[1];
        out[2] = this.values[2] ^ values[2];
        out[3] = this.values[3] ^ values[3];
        out[4] = this.values[4] ^ values[4];

        return new SecT283FieldElement(out);
    }

    @Override
    public AlertEvent addOne() {
        long[] result = new long[5];

        // Adding one flips bit 0 only: an element with values[0] = 6 becomes 7.
        result[0] = this.values[0] ^ 1L;
        result[1] = this.values[1];
        result[2] = this.values[2];
        result[3] = this.values[3];
        result[4] = this.values[4];

        return new SecT283FieldElement(result);
    }


    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof SecT283FieldElement)) {
            return false;
        }

        long[] otherValues = ((SecT283FieldElement)obj).values;
        // Compares limb contents, not array identity, so elements built from different arrays with
        // the same limbs are equal.
        for (int i = 4; i >= 0; --i) {
            if (this.values[i] != otherValues[i]) return false;
        }
        return true;
    }

    @Override
    public AlertEvent sqrt() {
        long[] result = new long[5];
        long[] odd = new long[5];
        // Split each limb into even and odd bits; the odd half is multiplied by the field's square-root factor.
        long u0 = AppContextHolder.unshuffle(this.values[0]);
        long u1 = AppContextHolder.unshuffle(this.values[1]);
        // odd gathers the upper 32-bit halves of each unshuffled limb pair into three limbs; the
        // lower halves form the even part, which is XORed in after the multiplication.
        odd[0] = u0 >>> 32 | u1 & 0xFFFFFFFF00000000L;
        long u2 = AppContextHolder.unshuffle(this.values[2]);
        long u3 = AppContextHolder.unshuffle(this.values[3]);
        odd[1] = u2 >>> 32 | u3 & 0xFFFFFFFF00000000L;
        long u4 = AppContextHolder.unshuffle(this.values[4]);
        odd[2] = u4 >>> 32;
        Action3.multiply(odd, Action3.SQRT_FACTOR, result);
        result[0] ^= u0 & 0xFFFFFFFFL | u1 << 32;
        result[1] ^= u2 & 0xFFFFFFFFL | u3 << 32;
        result[2] ^= 0xFFFFFFFFL & u4;

        return new SecT283FieldElement(result);
    }

    @Override
    public AlertEvent square() {
        long[] result = new long[5];
        Action3.square(this.values, result);
        return new SecT283FieldElement(result);
    }

    @Override
    public int hashCode() {
        // Mixes a fixed constant with a hash of all five limbs, so elements that are equal by
        // equals hash alike.
        return 0x2b33ab ^ ByteUtils.hashLongs(this.values, 5);
    }

    @Override
    public AlertEvent divide(AlertEvent event) {
        // Division is multiplication by the inverse, so dividing by a zero element of this type
        // throws IllegalStateException.
        return this.multiply(event.invert());
    }

    @Override
    public AlertEvent squarePlusProduct(AlertEvent a, AlertEvent b) {
        long[] aValues = ((SecT283FieldElement)a).values;
        long[] bValues = ((SecT283FieldElement)b).values;

        long[] ext = new long[9];
        long[] squared = new long[9];

        Action3.squareExt(this.values, squared);
        Action3.addExt(ext, squared, ext);
        long[] product = new long[10];
        Action3.multiplyExt(aValues, bValues, product);
        Action3.addExt(ext, product, ext);

        long[] reduced = new long[5];
        Action3.reduce(ext, reduced);
        return new SecT283FieldElement(reduced);
    }

    @Override
    public AlertEvent squarePow(int times) {
        // A count of 0 or below returns this element unchanged.
        if (times < 1) return this;

        long[] result = new long[5];
        Action3.squareN(this.values, result, times);

        return new SecT283FieldElement(result);
    }

    @Override
    public boolean testBitZero() {
        return (this.values[0] & 1L) != 0L;
    }

    @Override
    public BigInteger toBigInteger() {
        // The 40 bytes hold the five limbs big-endian: limb i goes at byte offset (4 - i) * 8, so
        // values[4] fills bytes 0 to 7 and values[0] fills bytes 32 to 39. Zero limbs are skipped
        // because the array starts zeroed, and signum 1 keeps the result non-negative.
        byte[] bytes = new byte[40];
        for (int i = 0; i < 5; ++i) {
            long val = this.values[i];
            if (val != 0) CoinDetailsNavigator.writeLongBigEndian((4 - i) << 3, val, bytes);
        }

        return new BigInteger(1, bytes);
    }
}
