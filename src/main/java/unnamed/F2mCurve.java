/*
 * Elliptic curve over a binary field of fieldSize bits, with field parameters k1 alone or k1, k2
 * and k3. The full constructor stores these parameters, builds the point at infinity and converts
 * both coefficients with fromBigInteger, which packs a non-negative BigInteger into little-endian
 * 64-bit words. createRawPoint builds points for this curve, and packPoints copies point
 * coordinates into one flat word table.
 */
package unnamed;

import java.math.BigInteger;

public final class F2mCurve extends AbstractF2mCurve {
   public int fieldSize;
   public int k1;
   public int k2;
   public int k3;
   public LookupPair infinity;

   /**
    * Single-parameter form: k2 and k3 are zero, so fromBigInteger and packPoints pass a
    * one-element array to the field elements.
    */
   public F2mCurve(int fieldSize, int k1, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
      this(fieldSize, k1, 0, 0, a, b, order, cofactor);
   }

   public F2mCurve(int fieldSize, int k1, int k2, int k3, BigInteger a, BigInteger b, BigInteger order, BigInteger cofactor) {
      super(fieldSize, k1, k2, k3);
      this.fieldSize = fieldSize;
      this.k1 = k1;
      this.k2 = k2;
      this.k3 = k3;
      this.order = order;
      this.cofactor = cofactor;
      // fromBigInteger reads fieldSize and k1 to k3, so they must be assigned before the
      // coefficients are converted; the infinity point has null coordinates.
      this.infinity = new LookupPair(this, null, null, 0);
      this.coefficientA = this.fromBigInteger(a);
      this.coefficientB = this.fromBigInteger(b);
      this.coordinateSystem = 6;
   }

   /**
    * Assigns the fields directly instead of reconverting, so the copy shares this curve's
    * coefficient objects but gets its own infinity point tied to the copy.
    */
   @Override
   public final EllipticCurve duplicate() {
      int fieldSize = this.fieldSize;
      int k1 = this.k1;
      int k2 = this.k2;
      int k3 = this.k3;
      AlertEvent coefficientA = this.coefficientA;
      AlertEvent coefficientB = this.coefficientB;
      BigInteger order = this.order;
      BigInteger cofactor = this.cofactor;
      F2mCurve copy = new F2mCurve(fieldSize, k1, k2, k3);
      copy.fieldSize = fieldSize;
      copy.k1 = k1;
      copy.k2 = k2;
      copy.k3 = k3;
      copy.order = order;
      copy.cofactor = cofactor;
      copy.infinity = new LookupPair(copy, null, null, 0);
      copy.coefficientA = coefficientA;
      copy.coefficientB = coefficientB;
      copy.coordinateSystem = 6;
      return copy;
   }

   /**
    * Null values, negative values and values longer than fieldSize bits end in
    * IllegalArgumentException; zero becomes a single zero word.
    */
   @Override
   public final AlertEvent fromBigInteger(BigInteger value) {
      int k1 = this.k1;
      if (value != null && value.signum() >= 0) {
         int bitLength = value.bitLength();
         int fieldSize = this.fieldSize;
         if (bitLength <= fieldSize) {
            int k2 = this.k2;
            int k3 = this.k3;
            int[] ks;
            if ((k2 | k3) == 0) {
               ks = new int[]{k1};
            } else {
               ks = new int[]{k1, k2, k3};
            }

            LongArray words = new LongArray();
            if (value.signum() < 0) {
               throw new IllegalArgumentException("invalid F2m field value");
            } else if (value.signum() == 0) {
               words.data = new long[]{0L};
               return new BinaryFieldElement(fieldSize, ks, words);
            } else {
               // toByteArray is big-endian and may lead with a zero sign byte, which is skipped;
               // words are filled from the top, so data[0] holds the lowest 64 bits. Ten bytes 01
               // to 0A give data[1] = 0x0102 and data[0] = 0x030405060708090A.
               byte[] bytes = value.toByteArray();
               int length = bytes.length;
               int pos;
               if (bytes[0] == 0) {
                  pos = 1;
                  --length;
               } else {
                  pos = 0;
               }

               int wordCount = (length + 7) / 8;
               words.data = new long[wordCount];
               int word = wordCount - 1;
               // When length is a multiple of 8, partialEnd equals pos and no partial word is
               // written; the value 0x80 arrives as bytes 00 80, giving pos 1, length 1 and
               // data[0] = 0x80.
               int partialEnd = length % 8 + pos;

               // The most significant word takes the leftover length % 8 bytes, the rest take 8 bytes each.
               if (pos < partialEnd) {
                  long bits = 0L;
                  for(; pos < partialEnd; ++pos) {
                     bits = bits << 8 | (long)(bytes[pos] & 255);
                  }

                  words.data[word] = bits;
                  --word;
               }

               for(; word >= 0; --word) {
                  long bits = 0L;

                  for(int n = 0; n < 8; ++pos) {
                     bits = bits << 8 | (long)(bytes[pos] & 255);
                     ++n;
                  }

                  words.data[word] = bits;
               }

               return new BinaryFieldElement(fieldSize, ks, words);
            }
         }
      }

      throw new IllegalArgumentException("x value invalid in F2m field element");
   }

   @Override
   public final PaidSubscriptionIntents getMultiplier() {
      return this.isKoblitz() ? new TauNafMultiplier(2) : super.getMultiplier();
   }

   @Override
   public final int getFieldSize() {
      return this.fieldSize;
   }

   @Override
   public final LookupResult getInfinity() {
      return this.infinity;
   }

   /**
    * The full constructor and duplicate set system 6, which is among the three accepted here.
    */
   @Override
   public final boolean supportsCoordinateSystem(int coordinateSystem) {
      switch(coordinateSystem) {
      case 0:
      case 1:
      case 6:
         return true;
      default:
         return false;
      }
   }

   @Override
   public final LookupResult createRawPoint(AlertEvent x, AlertEvent y, AlertEvent[] zs) {
      return new LookupPair(this, x, y, zs, 0);
   }

   @Override
   public final LookupResult createRawPoint(AlertEvent x, AlertEvent y) {
      return new LookupPair(this, x, y, 0);
   }

   /**
    * Each point takes x then y, each in a slot of (fieldSize + 63) / 64 longs, so fieldSize 163
    * gives 3-long slots and 6 longs per point. Coordinates must be BinaryFieldElement values no
    * longer than a slot; shorter word arrays leave trailing zeros.
    */
   @Override
   public final CoroutineUtils packPoints(LookupResult[] points, int count) {
      int k1 = this.k1;
      int k3 = this.k3;
      int wordCount = this.fieldSize + 63 >>> 6;
      int k2 = this.k2;
      int[] ks;
      if (k2 == 0 && k3 == 0) {
         ks = new int[]{k1};
      } else {
         ks = new int[]{k1, k2, k3};
      }

      long[] table = new long[count * wordCount * 2];
      int offset = 0;

      for(int i = 0; i < count; ++i) {
         LookupResult point = points[i];
         long[] xWords = ((BinaryFieldElement)point.x).bits.data;
         System.arraycopy(xWords, 0, table, offset, xWords.length);
         offset += wordCount;
         long[] yWords = ((BinaryFieldElement)point.y).bits.data;
         System.arraycopy(yWords, 0, table, offset, yWords.length);
         offset += wordCount;
      }

      return new LookupTable(this, count, wordCount, table, ks);
   }

   /**
    * Sets only the superclass state; duplicate fills in the remaining fields afterwards.
    */
   public F2mCurve(int fieldSize, int k1, int k2, int k3) {
      super(fieldSize, k1, k2, k3);
   }
}
