/*
 * Represents an element of a binary extension field as a LongArray of coefficient bits, together
 * with the field's degree and the exponents that the reduction polynomial has besides degree and
 * 0. The multiplying and squaring methods build a fresh word array from their operands' bits and
 * pass it through LongArray.r with degree and reductionExponents. Every result is a new element
 * that shares the same degree and exponent array. Quantity arguments are cast to this class, so
 * another kind of Quantity raises ClassCastException. Division is multiplication by the inverse,
 * and the square root is repeated squaring.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Arrays;

public final class BinaryFieldElement extends GF2nElement {
    public final int degree;
    /**
     * Two when reductionExponents holds exactly one exponent, three otherwise; within this class
     * only equals reads it.
     */
    public final int termCount;
    /**
     * Not copied: every element derived from this one receives the same array reference, so its
     * contents must not be changed after construction.
     */
    public final int[] reductionExponents;
    /**
     * Also shared rather than owned. For example, multiply hands the other factor's LongArray
     * straight to the new element when one factor has bit length 0 or the single short word is 1.
     */
    public final LongArray bits;

    public BinaryFieldElement(int degree, int[] reductionExponents, LongArray bits) {
        super(8);
        this.degree = degree;
        this.termCount = reductionExponents.length == 1 ? 2 : 3;
        this.reductionExponents = reductionExponents;
        this.bits = bits;
    }

    // Extended Euclidean algorithm over GF(2)[x] against the reduction polynomial.
    @Override
    public final Quantity invert() {
        LongArray bits = this.bits;
        int bitLength = bits.g();
        // A zero from g has no inverse here and throws IllegalStateException.
        if (bitLength == 0) {
            throw new IllegalStateException();
        }
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        int side = 1;
        // When g gives 1, the loop is skipped and the result wraps the same bits.
        if (bitLength != 1) {
            // Cloned so that the loop's calls on the remainders cannot reach this element's own
            // bits.
            LongArray value = (LongArray) bits.clone();
            // Words needed for degree bits, rounded up: degree 163 gives (163 + 63) >>> 6 = 3.
            int wordCount = degree + 63 >>> 6;
            LongArray modulus = new LongArray(wordCount);
            long[] modulusWords = modulus.a;
            // Registers position degree, each reduction exponent and position 0 in the modulus
            // words through j, giving the reduction polynomial that the loop runs against.
            LongArray.j(modulusWords, degree);
            int index = reductionExponents.length;
            while (--index >= 0) {
                LongArray.j(modulusWords, reductionExponents[index]);
            }
            int coefficientDegree = 0;
            LongArray.j(modulusWords, 0);
            LongArray one = new LongArray(wordCount);
            one.a[0] = 1L;
            LongArray zero = new LongArray(wordCount);
            // Two parallel pairs indexed by side: remainders with their lengths, and coefficients
            // with theirs. These lengths run one above the polynomial degree, since the modulus is
            // recorded as degree + 1, the constant one as 1 and zero as 0.
            int[] degrees = {bitLength, degree + 1};
            LongArray[] remainders = {value, modulus};
            int[] coefficientDegrees = {1, 0};
            LongArray[] coefficients = {one, zero};
            int currentDegree = degrees[1];
            // shift is the length of the side being reduced minus the other's. With degree 4 and a
            // value of length 3, it starts on side 1, the modulus, at 5 − 3 = 2.
            int shift = currentDegree - degrees[0];
            while (true) {
                // A negative shift means the current side has become the shorter one. Its length
                // and coefficient length are saved, the roles swap, and shift turns positive
                // again.
                if (shift < 0) {
                    shift = -shift;
                    degrees[side] = currentDegree;
                    coefficientDegrees[side] = coefficientDegree;
                    side = 1 - side;
                    currentDegree = degrees[side];
                    coefficientDegree = coefficientDegrees[side];
                }
                LongArray remainder = remainders[side];
                int other = 1 - side;
                // Works the other remainder, at offset shift, into this side's remainder. i then
                // finds its new length, searching from currentDegree.
                remainder.b(remainders[other], degrees[other], shift);
                int newDegree = remainders[side].i(currentDegree);
                // A zero length means this side's remainder is exhausted, so the other side's
                // coefficient is the inverse. This is the loop's only exit.
                if (newDegree == 0) {
                    bits = coefficients[other];
                    break;
                }
                int otherCoefficientDegree = coefficientDegrees[other];
                // The same step is applied to the coefficients, so each coefficient follows the
                // combinations that produced its remainder.
                coefficients[side].b(coefficients[other], otherCoefficientDegree, shift);
                int shiftedDegree = otherCoefficientDegree + shift;
                // The coefficient length only grows when the shifted term reaches past it. At
                // equal lengths the top terms may cancel, so i recomputes it. A shorter shifted
                // term leaves it unchanged.
                if (shiftedDegree > coefficientDegree) {
                    coefficientDegree = shiftedDegree;
                } else if (shiftedDegree == coefficientDegree) {
                    coefficientDegree = coefficients[side].i(coefficientDegree);
                }
                // Keeps shift equal to the new length difference between the two sides.
                shift += newDegree - currentDegree;
                currentDegree = newDegree;
            }
        }
        return new BinaryFieldElement(degree, reductionExponents, bits);
    }

    @Override
    public final boolean isOne() {
        return this.bits.o();
    }

    @Override
    public final boolean isZero() {
        long[] words = this.bits.a;
        for (int index = 0; index < words.length; index++) {
            if (words[index] != 0L) {
                return false;
            }
        }
        return true;
    }

    // Windowed multiplication with 4-bit lookup tables, followed by reduction.
    @Override
    public final Quantity multiply(Quantity quantity) {
        LongArray otherBits = ((BinaryFieldElement) quantity).bits;
        LongArray result = this.bits;
        int bitLength = result.g();
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        // When either factor's g is 0, that factor's bits are returned as the product without any
        // work.
        if (bitLength != 0) {
            int otherBitLength = otherBits.g();
            if (otherBitLength != 0) {
                // Orders the factors so that result holds the one with fewer bits. It is scanned
                // byte by byte below, while the longer one fills the lookup table.
                if (bitLength > otherBitLength) {
                    LongArray swap = result;
                    result = otherBits;
                    otherBits = swap;
                    int swapLength = otherBitLength;
                    otherBitLength = bitLength;
                    bitLength = swapLength;
                }
                int shortWordCount = bitLength + 63 >>> 6;
                int longWordCount = otherBitLength + 63 >>> 6;
                // The product spans at most bitLength + otherBitLength − 1 bits, so 64 + 64 bits
                // need (64 + 64 + 62) >>> 6 = 2 words.
                int productWordCount = bitLength + otherBitLength + 62 >>> 6;
                if (shortWordCount != 1) {
                    // Room for otherBitLength + 7 bits per entry: 100 bits give (100 + 70) >>> 6 =
                    // 2 words.
                    int tableStride = otherBitLength + 70 >>> 6;
                    int[] offsets = new int[16];
                    int tableSize = tableStride << 4;
                    long[] table = new long[tableSize];
                    // Entry k starts at k · tableStride. Entry 0 stays all zero, and entry 1 is a
                    // copy of the longer factor.
                    offsets[1] = tableStride;
                    System.arraycopy(otherBits.a, 0, table, tableStride, longWordCount);
                    int offset = tableStride;
                    for (int entry = 2; entry < 16; entry++) {
                        offset += tableStride;
                        offsets[entry] = offset;
                        // Even entries come from entry k/2 through s with a count of 1, because k
                        // · tableStride halved is (k/2) · tableStride. Odd entries XOR entry 1
                        // into entry k − 1, so entry 5 is entry 1 ^ entry 4.
                        if ((entry & 1) == 0) {
                            LongArray.s(table, offset >>> 1, table, offset, tableStride, 1);
                        } else {
                            int previous = offset - tableStride;
                            for (int word = 0; word < tableStride; word++) {
                                table[offset + word] = table[tableStride + word] ^ table[previous + word];
                            }
                        }
                    }
                    // A second table, built from the whole first one through s with a count of 4,
                    // serves the high nibble of each byte.
                    long[] shiftedTable = new long[tableSize];
                    LongArray.s(table, 0, shiftedTable, 0, tableSize, 4);
                    long[] shortWords = result.a;
                    int productSize = productWordCount << 3;
                    // Eight bands of productWordCount words, one band for each byte position
                    // within the short factor's words.
                    long[] product = new long[productSize];
                    int wordIndex = 0;
                    while (wordIndex < shortWordCount) {
                        // Each byte's low nibble selects from table and its high nibble from
                        // shiftedTable, and both are XORed into band j at word offset wordIndex
                        // for byte j. The inner loop leaves a word as soon as its remaining bits
                        // are zero, so high zero bytes cost nothing.
                        long word = shortWords[wordIndex];
                        int position = wordIndex;
                        while (true) {
                            int high = (int) (word >>> 4) & 0xf;
                            int lowOffset = offsets[(int) word & 0xf];
                            int highOffset = offsets[high];
                            for (int step = 0; step < tableStride; step++) {
                                product[position + step] ^= table[lowOffset + step] ^ shiftedTable[highOffset + step];
                            }
                            word >>>= 8;
                            if (word == 0L) {
                                wordIndex++;
                                break;
                            }
                            position += productWordCount;
                        }
                    }
                    // Byte j's partial products still need an offset of 8·j bits. e runs on each
                    // adjacent pair of bands with a count of 8, top pair first, collapsing the
                    // bands into band 0. With productWordCount 3, productSize goes 21, 18, …, 3
                    // and then 0 ends the loop after seven calls.
                    while (true) {
                        productSize -= productWordCount;
                        if (productSize == 0) {
                            break;
                        }
                        LongArray.e(product, productSize - productWordCount, product, productSize, productWordCount, 8);
                    }
                    // Only the first productWordCount words, band 0, are reduced, and r's return
                    // becomes the result's length.
                    int length = LongArray.r(product, productWordCount, degree, reductionExponents);
                    result = new LongArray(product, length);
                } else {
                    long word = result.a[0];
                    // A single short word of 1 leaves the longer factor's bits as the product. Any
                    // other word goes through q into a productWordCount-word buffer, which r then
                    // reduces.
                    if (word != 1L) {
                        long[] product = new long[productWordCount];
                        LongArray.q(word, otherBits.a, longWordCount, product);
                        int length = LongArray.r(product, productWordCount, degree, reductionExponents);
                        result = new LongArray(product, length);
                    } else {
                        result = otherBits;
                    }
                }
            } else {
                result = otherBits;
            }
        }
        return new BinaryFieldElement(degree, reductionExponents, result);
    }

    @Override
    public final Quantity multiplyAddChecked(Quantity quantity, Quantity quantity2, Quantity quantity3) {
        return this.multiplyAdd(quantity, quantity2, quantity3);
    }

    @Override
    public final Quantity multiplyAdd(Quantity quantity, Quantity quantity2, Quantity quantity3) {
        LongArray first = ((BinaryFieldElement) quantity).bits;
        LongArray second = ((BinaryFieldElement) quantity2).bits;
        LongArray third = ((BinaryFieldElement) quantity3).bits;
        LongArray bits = this.bits;
        // If p hands back one of its inputs, sum is cloned so that c and the later replacement of
        // sum.a cannot change this element's or the first operand's bits.
        LongArray sum = bits.p(first);
        LongArray product = second.p(third);
        if (sum == bits || sum == first) {
            sum = (LongArray) sum.clone();
        }
        sum.c(product);
        long[] words = sum.a;
        int length = words.length;
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        // r reduces all the words and returns how many to keep. When that is fewer, a trimmed copy
        // replaces sum's array.
        int reduced = LongArray.r(words, length, degree, reductionExponents);
        if (reduced < words.length) {
            long[] trimmed = new long[reduced];
            System.arraycopy(words, 0, trimmed, 0, reduced);
            sum.a = trimmed;
        }
        return new BinaryFieldElement(degree, reductionExponents, sum);
    }

    @Override
    public final Quantity negate() {
        // Every element is its own additive inverse in characteristic two, so the element itself
        // is returned.
        return this;
    }

    @Override
    public final Quantity add(Quantity quantity) {
        // Cloned so that c works on a private copy and this element keeps its bits.
        LongArray sum = (LongArray) this.bits.clone();
        sum.c(((BinaryFieldElement) quantity).bits);
        return new BinaryFieldElement(this.degree, this.reductionExponents, sum);
    }

    @Override
    public final Quantity addOne() {
        LongArray bits = this.bits;
        LongArray result;
        // An empty word array becomes the single word 1.
        if (bits.a.length == 0) {
            result = new LongArray(new long[]{1L});
        } else {
            // At least one word is kept so that bit 0 can be flipped. The XOR toggles the constant
            // coefficient: 0b110 becomes 0b111, and 1 becomes 0.
            int size = Math.max(1, bits.m());
            long[] words = new long[size];
            long[] source = bits.a;
            System.arraycopy(source, 0, words, 0, Math.min(source.length, size));
            words[0] ^= 1L;
            result = new LongArray(words);
        }
        return new BinaryFieldElement(this.degree, this.reductionExponents, result);
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof BinaryFieldElement)) {
            return false;
        }
        BinaryFieldElement binaryFieldElement = (BinaryFieldElement) object;
        // Equal bits in fields with a different degree or different exponents still compare
        // unequal.
        return this.degree == binaryFieldElement.degree && this.termCount == binaryFieldElement.termCount && Arrays.equals(this.reductionExponents, binaryFieldElement.reductionExponents) && this.bits.equals(binaryFieldElement.bits);
    }

    @Override
    public final int getBitLength() {
        return this.bits.g();
    }

    @Override
    public final Quantity sqrt() {
        LongArray bits = this.bits;
        long[] words = bits.a;
        // Zero (all words zero) and one are returned as they are. Any other element is squared
        // degree − 1 times, because squaring degree times maps every element of a field with
        // 2^degree elements to itself.
        for (int index = 0; index < words.length; index++) {
            if (words[index] != 0L) {
                if (!bits.o()) {
                    return this.squareN(this.degree - 1);
                }
                break;
            }
        }
        return this;
    }

    @Override
    public final Quantity square() {
        LongArray bits = this.bits;
        int wordCount = bits.m();
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        if (wordCount != 0) {
            // Each source word's low and high 32-bit halves pass through n into output words 2i
            // and 2i + 1, doubling the word count before r reduces it. A zero word count returns
            // the bits unchanged.
            int size = wordCount << 1;
            long[] words = new long[size];
            for (int index = 0; index < size; index += 2) {
                long word = bits.a[index >>> 1];
                words[index] = LongArray.n((int) word);
                words[index + 1] = LongArray.n((int) (word >>> 32));
            }
            bits = new LongArray(words, LongArray.r(words, size, degree, reductionExponents));
        }
        return new BinaryFieldElement(degree, reductionExponents, bits);
    }

    @Override
    public final int hashCode() {
        // Mixes the bits' hash and degree with an exponent hash seeded at length + 1 and folded
        // from the last exponent down: exponents {3} give 2 * 257 ^ 3 = 513.
        int hash = this.bits.hashCode() ^ this.degree;
        int[] exponents = this.reductionExponents;
        int index = exponents.length;
        int exponentsHash = index + 1;
        while (--index >= 0) {
            exponentsHash = exponentsHash * 257 ^ exponents[index];
        }
        return hash ^ exponentsHash;
    }

    @Override
    public final Quantity divide(Quantity quantity) {
        // If invert throws for the divisor, as it does here for bit length 0, divide throws the
        // same exception.
        return this.multiply(quantity.invert());
    }

    @Override
    public final Quantity squareMultiplyAdd(Quantity quantity, Quantity quantity2) {
        LongArray first = ((BinaryFieldElement) quantity).bits;
        LongArray second = ((BinaryFieldElement) quantity2).bits;
        LongArray bits = this.bits;
        int wordCount = bits.m();
        LongArray sum;
        if (wordCount == 0) {
            // With no words, sum starts as this element's own bits, and the clone below keeps them
            // from being modified.
            sum = bits;
        } else {
            int size = wordCount << 1;
            long[] words = new long[size];
            for (int index = 0; index < size; index += 2) {
                long word = bits.a[index >>> 1];
                words[index] = LongArray.n((int) word);
                words[index + 1] = LongArray.n((int) (word >>> 32));
            }
            // The square stays unreduced over all size words. Reduction happens once, after the
            // product is combined.
            sum = new LongArray(words, size);
        }
        // Only this element's bits are squared. first and second are combined through p and folded
        // in by c.
        LongArray product = first.p(second);
        if (sum == bits) {
            sum = (LongArray) sum.clone();
        }
        sum.c(product);
        long[] words = sum.a;
        int length = words.length;
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        int reduced = LongArray.r(words, length, degree, reductionExponents);
        if (reduced < words.length) {
            long[] trimmed = new long[reduced];
            System.arraycopy(words, 0, trimmed, 0, reduced);
            sum.a = trimmed;
        }
        return new BinaryFieldElement(degree, reductionExponents, sum);
    }

    @Override
    public final Quantity squareN(int count) {
        // A count below 1 returns this element unchanged.
        if (count < 1) {
            return this;
        }
        LongArray bits = this.bits;
        int wordCount = bits.m();
        int degree = this.degree;
        int[] reductionExponents = this.reductionExponents;
        if (wordCount != 0) {
            // Two words per word of a reduced element: degree 163 gives 3 << 1 = 6.
            int size = degree + 63 >>> 6 << 1;
            long[] words = new long[size];
            System.arraycopy(bits.a, 0, words, 0, wordCount);
            while (--count >= 0) {
                // Words are expanded from the top down, so each word i is read before positions 2i
                // and 2i + 1 are written. Lower words, still unread, sit below those positions.
                int target = wordCount << 1;
                while (--wordCount >= 0) {
                    long word = words[wordCount];
                    words[target - 1] = LongArray.n((int) (word >>> 32));
                    target -= 2;
                    words[target] = LongArray.n((int) word);
                }
                // r's return becomes the word count for the next round, so each squaring starts
                // from a reduced value.
                wordCount = LongArray.r(words, size, degree, reductionExponents);
            }
            bits = new LongArray(words, wordCount);
        }
        return new BinaryFieldElement(degree, reductionExponents, bits);
    }

    @Override
    public final boolean testLowBit() {
        long[] words = this.bits.a;
        // An empty word array has no low bit and gives false.
        return words.length > 0 && (1L & words[0]) != 0L;
    }

    @Override
    public final BigInteger toBigInteger() {
        LongArray bits = this.bits;
        // Words at or beyond m() are not read.
        int wordCount = bits.m();
        if (wordCount == 0) {
            return BigIntegerConstants.ZERO;
        }
        long[] words = bits.a;
        int lastIndex = wordCount - 1;
        // Leading zero bytes of the top word are dropped, then every lower word is written
        // big-endian after them, so BigInteger(1, …) reads a non-negative magnitude. A top word of
        // 0x0102 with one lower word gives 2 + 8 = 10 bytes.
        long topWord = words[lastIndex];
        byte[] topBytes = new byte[8];
        int topLength = 0;
        boolean started = false;
        for (int shift = 7; shift >= 0; shift--) {
            byte value = (byte) (topWord >>> shift * 8);
            if (started || value != 0) {
                topBytes[topLength++] = value;
                started = true;
            }
        }
        byte[] result = new byte[lastIndex * 8 + topLength];
        for (int index = 0; index < topLength; index++) {
            result[index] = topBytes[index];
        }
        int position = topLength;
        for (int index = wordCount - 2; index >= 0; index--) {
            long word = bits.a[index];
            for (int shift = 7; shift >= 0; shift--) {
                result[position++] = (byte) (word >>> shift * 8);
            }
        }
        return new BigInteger(1, result);
    }

    @Override
    public final int getDegree() {
        return this.degree;
    }
}
