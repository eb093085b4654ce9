/*
 * Implements arithmetic on elements of a binary field with 2^233 members, each held as four 64-bit
 * words. Addition is word-wise XOR, so negation returns the element itself and plus and minus
 * coincide. Multiplication, squaring and reduction go through static NoveltyTopAction helpers that
 * take 4-word operands and 8-word unreduced products, and inverse and half trace are built from
 * chains of those calls. Each operation allocates a new array and element, and every operand must
 * be of this class or the casts fail.
 */
package unnamed;

import java.math.BigInteger;

public final class BinaryField233Element extends GF2nElement {
    public final long[] limbs;

    public BinaryField233Element(BigInteger value) {
        super(8);
        // Accepts 0 up to 2^233 - 1: for example 2^233 has bitLength 234 and is rejected, while
        // 2^233 - 1 has bitLength 233 and passes.
        if (value == null || value.signum() < 0 || value.bitLength() > 233) {
            throw new IllegalArgumentException("x value invalid for SecT233FieldElement");
        }
        this.limbs = CoinDetailsNavigator.fromBigInteger(233, value);
    }

    public BinaryField233Element(long[] limbs) {
        super(8);
        // The array is stored as given, so callers must not change it afterwards; every operation
        // in this class passes a freshly allocated array.
        this.limbs = limbs;
    }

    @Override
    public final AlertEvent add(AlertEvent element) {
        long[] other = ((BinaryField233Element) element).limbs;
        long[] value = this.limbs;
        // With coefficients in GF(2), adding polynomials is XOR of their bits, with no carries
        // between words.
        long[] sum = {value[0] ^ other[0], value[1] ^ other[1], value[2] ^ other[2], value[3] ^ other[3]};
        return new BinaryField233Element(sum);
    }

    @Override
    public final AlertEvent addOne() {
        long[] fromExpandedKey = new long[4];
        long[] value = this.limbs;
        // Adding one flips only the constant coefficient, bit 0 of word 0.
        fromExpandedKey[0] = value[0] ^ 1;
        fromExpandedKey[1] = value[1];
        fromExpandedKey[2] = value[2];
        fromExpandedKey[3] = value[3];
        return new BinaryField233Element(fromExpandedKey);
    }

    @Override
    public final AlertEvent divide(AlertEvent element) {
        // A zero divisor makes inverse throw IllegalStateException.
        return multiply(element.inverse());
    }

    @Override
    public final boolean equals(Object self) {
        if (self == this) {
            return true;
        }
        if (!(self instanceof BinaryField233Element)) {
            return false;
        }
        return ErrorMapper2.equal(this.limbs, ((BinaryField233Element) self).limbs);
    }

    @Override
    public final int hashCode() {
        // Equal elements have equal words, so they hash equally; the constant is mixed in after
        // hashing all four words.
        return ArrayHasher.hash(this.limbs, 4) ^ 0x238dda;
    }

    @Override
    public final int getFieldSize() {
        return 233;
    }

    @Override
    public final AlertEvent halfTrace() {
        long[] toExpandedKey = new long[4];
        long[] expanded = new long[8];
        long[] self = this.limbs;
        ErrorMapper2.copy(self, toExpandedKey);
        // i runs 1, 3, ..., 231, so the body runs 116 times; each pass squares twice
        // (interleaveExpand spreads the bits into 8 words, reduce folds them back) and adds the
        // input x, giving x + x^4 + x^16 + ... + x^(2^232), 117 terms.
        for (int i = 1; i < 233; i += 2) {
            AppContextHolder.interleaveExpand(toExpandedKey, expanded, 4);
            NoveltyTopAction.reduce(expanded, toExpandedKey);
            AppContextHolder.interleaveExpand(toExpandedKey, expanded, 4);
            NoveltyTopAction.reduce(expanded, toExpandedKey);
            toExpandedKey[0] = toExpandedKey[0] ^ self[0];
            toExpandedKey[1] = toExpandedKey[1] ^ self[1];
            toExpandedKey[2] = toExpandedKey[2] ^ self[2];
            toExpandedKey[3] = toExpandedKey[3] ^ self[3];
        }
        return new BinaryField233Element(toExpandedKey);
    }

    @Override
    public final AlertEvent inverse() {
        long[] toExpandedKey = new long[4];
        long[] value = this.limbs;
        if (ErrorMapper2.isZero(value)) {
            throw new IllegalStateException();
        }
        long[] toExpandedKey2 = new long[4];
        long[] toExpandedKey3 = new long[4];
        // Computes x^(2^233 - 2), which equals 1/x for nonzero x. Counting the ones in the
        // exponent after each step gives 2, 3, 6, 7, 14, 28, 29, 58, 116, 232, and the final
        // square turns 2^232 - 1 into 2^233 - 2.
        NoveltyTopAction.square(value, toExpandedKey2);
        NoveltyTopAction.multiply(toExpandedKey2, value, toExpandedKey2);
        NoveltyTopAction.square(toExpandedKey2, toExpandedKey2);
        NoveltyTopAction.multiply(toExpandedKey2, value, toExpandedKey2);
        NoveltyTopAction.squareN(toExpandedKey2, toExpandedKey3, 3);
        NoveltyTopAction.multiply(toExpandedKey3, toExpandedKey2, toExpandedKey3);
        NoveltyTopAction.square(toExpandedKey3, toExpandedKey3);
        NoveltyTopAction.multiply(toExpandedKey3, value, toExpandedKey3);
        NoveltyTopAction.squareN(toExpandedKey3, toExpandedKey2, 7);
        NoveltyTopAction.multiply(toExpandedKey2, toExpandedKey3, toExpandedKey2);
        NoveltyTopAction.squareN(toExpandedKey2, toExpandedKey3, 14);
        NoveltyTopAction.multiply(toExpandedKey3, toExpandedKey2, toExpandedKey3);
        NoveltyTopAction.square(toExpandedKey3, toExpandedKey3);
        NoveltyTopAction.multiply(toExpandedKey3, value, toExpandedKey3);
        NoveltyTopAction.squareN(toExpandedKey3, toExpandedKey2, 29);
        NoveltyTopAction.multiply(toExpandedKey2, toExpandedKey3, toExpandedKey2);
        NoveltyTopAction.squareN(toExpandedKey2, toExpandedKey3, 58);
        NoveltyTopAction.multiply(toExpandedKey3, toExpandedKey2, toExpandedKey3);
        NoveltyTopAction.squareN(toExpandedKey3, toExpandedKey2, 116);
        NoveltyTopAction.multiply(toExpandedKey2, toExpandedKey3, toExpandedKey2);
        NoveltyTopAction.square(toExpandedKey2, toExpandedKey);
        return new BinaryField233Element(toExpandedKey);
    }

    @Override
    public final boolean isOne() {
        return ErrorMapper2.isOne(this.limbs);
    }

    @Override
    public final boolean isSpecialType() {
        return true;
    }

    @Override
    public final boolean isZero() {
        return ErrorMapper2.isZero(this.limbs);
    }

    @Override
    public final AlertEvent multiply(AlertEvent element) {
        long[] product = new long[4];
        NoveltyTopAction.multiply(this.limbs, ((BinaryField233Element) element).limbs, product);
        return new BinaryField233Element(product);
    }

    @Override
    public final AlertEvent multiplyPlusProduct(AlertEvent first, AlertEvent second, AlertEvent third) {
        // Because plus and minus coincide in this field, this shares the multiply-add path.
        return multiplyAddProduct(first, second, third);
    }

    @Override
    public final AlertEvent multiplyAddProduct(AlertEvent first, AlertEvent second, AlertEvent third) {
        long[] self = ((BinaryField233Element) first).limbs;
        long[] self2 = ((BinaryField233Element) second).limbs;
        long[] self3 = ((BinaryField233Element) third).limbs;
        // Both products stay unreduced in 8 words and are summed before a single reduce; the
        // accumulator starts at zero, so the first addExt only copies.
        long[] fromExpandedKey = new long[8];
        long[] firstProduct = new long[8];
        NoveltyTopAction.multiplyExt(this.limbs, self, firstProduct);
        NoveltyTopAction.addExt(fromExpandedKey, firstProduct, fromExpandedKey);
        long[] secondProduct = new long[8];
        NoveltyTopAction.multiplyExt(self2, self3, secondProduct);
        NoveltyTopAction.addExt(fromExpandedKey, secondProduct, fromExpandedKey);
        long[] toExpandedKey = new long[4];
        NoveltyTopAction.reduce(fromExpandedKey, toExpandedKey);
        return new BinaryField233Element(toExpandedKey);
    }

    @Override
    public final AlertEvent negate() {
        return this;
    }

    // Separates the even and odd bits of the value and folds the odd half back with the field's shifts.
    @Override
    public final AlertEvent reduce() {
        long[] result = new long[4];
        long[] value = this.limbs;
        long spread0 = AppContextHolder.unshuffle(value[0]);
        long spread1 = AppContextHolder.unshuffle(value[1]);
        // The low 32 bits of each unshuffled word join the even half and the high 32 bits the odd
        // half, so two input words give one 64-bit word of each.
        long even0 = (spread0 & 0xffffffffL) | (spread1 << 32);
        long odd0 = (spread0 >>> 32) | (spread1 & -4294967296L);
        long spread2 = AppContextHolder.unshuffle(value[2]);
        long spread3 = AppContextHolder.unshuffle(value[3]);
        long even1 = (0xffffffffL & spread2) | (spread3 << 32);
        long odd1 = (spread2 >>> 32) | (spread3 & -4294967296L);
        // Together low, middle and high hold the 128-bit odd half multiplied by (1 + x^37), which
        // needs up to 165 bits; high keeps the top 37.
        long high = odd1 >>> 27;
        long middle = odd1 ^ ((odd0 >>> 27) | (odd1 << 37));
        long low = odd0 ^ (odd0 << 37);
        long[] product = new long[8];
        // Each shift splits into a word index and a bit offset: 32 gives word 0 with offset 32,
        // 117 gives word 1 with offset 53, and 191 gives word 2 with offset 63, so word + 3 is at
        // most 5 and fits the 8-word buffer.
        int[] shifts = {32, 117, 191};
        for (int i = 0; i < 3; i++) {
            int shift = shifts[i];
            int word = shift >>> 6;
            int bits = shift & 0x3f;
            product[word] = product[word] ^ (low << bits);
            // Java masks long shift counts to six bits, so >>> -bits shifts by 64 - bits; none of
            // the offsets used is 0, where this would shift by 0 instead.
            product[word + 1] = product[word + 1] ^ ((middle << bits) | (low >>> -bits));
            product[word + 2] = product[word + 2] ^ ((high << bits) | (middle >>> -bits));
            product[word + 3] = product[word + 3] ^ (high >>> -bits);
        }
        // The even half needs no folding and is added into the two low words after reduction.
        NoveltyTopAction.reduce(product, result);
        result[0] = result[0] ^ even0;
        result[1] = result[1] ^ even1;
        return new BinaryField233Element(result);
    }

    @Override
    public final AlertEvent square() {
        long[] fromExpandedKey = new long[4];
        NoveltyTopAction.square(this.limbs, fromExpandedKey);
        return new BinaryField233Element(fromExpandedKey);
    }

    @Override
    public final AlertEvent squareN(int i) {
        if (i < 1) {
            // Zero or negative counts return this unchanged.
            return this;
        }
        long[] fromExpandedKey = new long[4];
        NoveltyTopAction.squareN(this.limbs, fromExpandedKey, i);
        return new BinaryField233Element(fromExpandedKey);
    }

    @Override
    public final boolean testBitZero() {
        return (this.limbs[0] & 1) != 0;
    }

    @Override
    public final BigInteger toBigInteger() {
        return ErrorMapper2.toBigInteger(this.limbs);
    }

    @Override
    public final int trace() {
        long[] value = this.limbs;
        // The trace depends only on bit 0 and bit 159 (word 2, bit 31); for example, the element
        // one has trace 1.
        return (int) (value[0] ^ (value[2] >>> 31)) & 1;
    }

    @Override
    public final AlertEvent squarePlusProduct(AlertEvent first, AlertEvent second) {
        long[] self = ((BinaryField233Element) first).limbs;
        long[] self2 = ((BinaryField233Element) second).limbs;
        long[] fromExpandedKey = new long[8];
        long[] squared = new long[8];
        // interleaveExpand squares by spreading the bits into 8 words, so the square and the
        // product are summed unreduced before one reduce.
        AppContextHolder.interleaveExpand(this.limbs, squared, 4);
        NoveltyTopAction.addExt(fromExpandedKey, squared, fromExpandedKey);
        long[] product = new long[8];
        NoveltyTopAction.multiplyExt(self, self2, product);
        NoveltyTopAction.addExt(fromExpandedKey, product, fromExpandedKey);
        long[] toExpandedKey = new long[4];
        NoveltyTopAction.reduce(fromExpandedKey, toExpandedKey);
        return new BinaryField233Element(toExpandedKey);
    }
}
