/*
 * Lock-free bit set over an AtomicLongArray of 64-bit words, paired with a counter that tracks how
 * many bits are set. No method clears a bit. setBit and orWord each retry a compare-and-set on a
 * single word. Each adds to the counter only the bits that its own successful swap turned on, so
 * concurrent writers never count the same bit twice. equals and hashCode compare and hash a plain
 * long[] snapshot of the words.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.math.LongMath;
import com.google.common.primitives.Ints;

import java.math.RoundingMode;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicLongArray;

public final class ConcurrentBitSet {

  public final AtomicLongArray bits;

  public final LongAdderCounter bitCounter;

  public ConcurrentBitSet(long[] data) {
    Preconditions.checkArgument(data.length > 0, "data length is zero!");
    bits = new AtomicLongArray(data);
    bitCounter = (LongAdderCounter) ConcurrentLongCounterSuppliers.supplier.get();
    long bitCount = 0;
    for (long word : data) {
      bitCount += Long.bitCount(word);
    }
    bitCounter.add(bitCount);
  }

  public ConcurrentBitSet(long bits) {
    Preconditions.checkArgument(bits > 0, "data length is zero!");
    // The word count rounds up: 100 bits gives 2 words, or 128 usable bits. checkedCast throws if
    // the word count exceeds the int range.
    this.bits = new AtomicLongArray(Ints.checkedCast(LongMath.divide(bits, 64, RoundingMode.CEILING)));
    this.bitCounter = (LongAdderCounter) ConcurrentLongCounterSuppliers.supplier.get();
  }

  public static long[] toLongArray(AtomicLongArray data) {
    final int size = data.length();
    final long[] result = new long[size];
    for (int i = 0; i < size; i++) {
      result[i] = data.get(i);
    }
    return result;
  }

  public final long bitSize() {
    return (long) bits.length() * 64;
  }

  public final boolean get(long bitIndex) {
    // The word index is bitIndex / 64. A long shift by an int uses only its low 6 bits, so 1L <<
    // bitIndex selects bit bitIndex % 64. For example, index 70 gives word 1, bit 6.
    return (bits.get((int) (bitIndex >>> 6)) & (1L << (int) bitIndex)) != 0;
  }

  public final void orWord(int wordIndex, long orToWord) {
    long currentWord;
    long newWord;
    do {
      currentWord = bits.get(wordIndex);
      newWord = currentWord | orToWord;
      // All requested bits are already set, so there is nothing to count and no swap is attempted.
      if (currentWord == newWord) {
        return;
      }
    } while (!bits.compareAndSet(wordIndex, currentWord, newWord));
    // This uses the exact pair that won the swap. For example, current 0b0101 OR 0b0011 gives
    // 0b0111, which adds 1.
    int bitIncrement = Long.bitCount(newWord) - Long.bitCount(currentWord);
    bitCounter.add(bitIncrement);
  }

  public final boolean setBit(long index) {
    if (get(index)) return false;
    int quotientWordIndex = (int) (index >>> 6);
    long bit = 1L << (int) index;
    long currentWord;
    long newWord;
    do {
      currentWord = bits.get(quotientWordIndex);
      newWord = currentWord | bit;
      // Another thread set the bit between the read and the swap, so only that thread counts it.
      if (currentWord == newWord) {
        return false;
      }
    } while (!bits.compareAndSet(quotientWordIndex, currentWord, newWord));
    bitCounter.increment();
    return true;
  }

  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof ConcurrentBitSet)) {
      return false;
    }
    ConcurrentBitSet other = (ConcurrentBitSet) obj;
    return Arrays.equals(
        toLongArray(this.bits), toLongArray(other.bits));
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(toLongArray(bits));
  }

}
