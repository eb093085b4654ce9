/*
 * Represents an element of a prime field as six 32-bit limbs and implements the LoopEffect field
 * operations on them. Each operation allocates a fresh six-limb result, fills it through helpers
 * in SerialDescriptorFactoryKt, AppContextHolder, AccountState and ModularArithmetic, and wraps it
 * in a new element; the receiver's array is never passed as an output. Addition and doubling share
 * one reduction rule, division is inversion followed by multiplication, and sqrt checks its own
 * answer before returning it.
 */
package unnamed;

import java.math.BigInteger;

public final class Curve256FieldElement extends LoopEffect {
   /**
    * Used only by getFieldSize and hashCode; the arithmetic works against AppContextHolder.prime
    * instead.
    */
   public static final BigInteger modulus = CurveParameters.fieldPrime;
   /**
    * Six limbs are expected: every result here is built with length 6 and hashCode reads six
    * words.
    */
   public int[] limbs;

   public Curve256FieldElement(int[] limbs) {
      super(8);
      this.limbs = limbs;
   }

   @Override
   public final LoopEffect add(LoopEffect other) {
      int[] result = new int[6];
      int[] limbs = this.limbs;
      int[] otherLimbs = ((Curve256FieldElement)other).limbs;
      boolean reduce;
      // Reduce when the sum carried out of the top limb, or when the top limb is all ones (-1) and
      // the full comparison finds the result at or above the prime; otherwise the full comparison
      // is skipped.
      if (SerialDescriptorFactoryKt.add(limbs, otherLimbs, result) != 0
            || result[5] == -1 && SerialDescriptorFactoryKt.greaterOrEqual(result, AppContextHolder.prime)) {
         reduce = true;
      } else {
         reduce = false;
      }

      if (reduce) {
         // Adds the constant 4553 across the six limbs of result, in place.
         AccountState.addWord(6, 4553, result);
      }

      return new Curve256FieldElement(result);
   }

   @Override
   public final int getFieldSize() {
      return modulus.bitLength();
   }

   @Override
   public final LoopEffect negate() {
      int[] result = new int[6];
      int[] limbs = this.limbs;
      // Zero is mapped to zero directly, since prime minus zero would give the prime itself rather
      // than zero.
      if (SerialDescriptorFactoryKt.isZero(limbs)) {
         result[0] = 0;
         result[1] = 0;
         result[2] = 0;
         result[3] = 0;
         result[4] = 0;
         result[5] = 0;
      } else {
         SerialDescriptorFactoryKt.subtract(AppContextHolder.prime, limbs, result);
      }

      return new Curve256FieldElement(result);
   }

   @Override
   public final boolean isZero() {
      return SerialDescriptorFactoryKt.isZero(this.limbs);
   }

   @Override
   public final boolean isOne() {
      return SerialDescriptorFactoryKt.isOne(this.limbs);
   }

   @Override
   public final boolean isOdd() {
      boolean odd;
      if (SerialDescriptorFactoryKt.lowestBit(this.limbs) == 1) {
         odd = true;
      } else {
         odd = false;
      }

      return odd;
   }

   @Override
   public final boolean equals(Object obj) {
      if (obj == this) {
         return true;
      } else if (!(obj instanceof Curve256FieldElement)) {
         return false;
      } else {
         Curve256FieldElement other = (Curve256FieldElement)obj;
         return SerialDescriptorFactoryKt.areEqual(this.limbs, other.limbs);
      }
   }

   @Override
   public final int hashCode() {
      // Combines the modulus hash with a hash of the six limbs, so the hash depends on the same
      // limbs that equals compares.
      return modulus.hashCode() ^ FlowableUtils.hash(this.limbs, 6);
   }

   @Override
   public final LoopEffect multiply(LoopEffect other) {
      int[] result = new int[6];
      AppContextHolder.multiply(this.limbs, ((Curve256FieldElement)other).limbs, result);
      return new Curve256FieldElement(result);
   }

   @Override
   public final LoopEffect invert() {
      int[] result = new int[6];
      ModularArithmetic.invert(AppContextHolder.prime, this.limbs, result);
      return new Curve256FieldElement(result);
   }

   @Override
   public final BigInteger toBigInteger() {
      return SerialDescriptorFactoryKt.toBigInteger(this.limbs);
   }

   @Override
   public final LoopEffect twice() {
      int[] result = new int[6];
      // Doubles by shifting every limb up one bit; the carried-out bit and the top-limb test
      // decide reduction exactly as in add.
      if (AccountState.shiftUpBit(this.limbs, 6, result) != 0
            || result[5] == -1 && SerialDescriptorFactoryKt.greaterOrEqual(result, AppContextHolder.prime)) {
         AccountState.addWord(6, 4553, result);
      }

      return new Curve256FieldElement(result);
   }

   @Override
   public final LoopEffect sqrt() {
      int[] limbs = this.limbs;
      // Zero and one are their own square roots, so they return this unchanged.
      if (!SerialDescriptorFactoryKt.isZero(limbs) && !SerialDescriptorFactoryKt.isOne(limbs)) {
         // Fixed addition chain of squarings and multiplications; the candidate is verified by squaring it back
         int[] t1 = new int[6];
         AppContextHolder.square(limbs, t1);
         AppContextHolder.multiply(t1, limbs, t1);
         int[] t2 = new int[6];
         AppContextHolder.square(t1, t2);
         AppContextHolder.multiply(t2, limbs, t2);
         int[] t3 = new int[6];
         AppContextHolder.squareN(t2, 3, t3);
         AppContextHolder.multiply(t3, t2, t3);
         AppContextHolder.squareN(t3, 2, t3);
         AppContextHolder.multiply(t3, t1, t3);
         AppContextHolder.squareN(t3, 8, t1);
         AppContextHolder.multiply(t1, t3, t1);
         AppContextHolder.squareN(t1, 3, t3);
         AppContextHolder.multiply(t3, t2, t3);
         int[] t4 = new int[6];
         AppContextHolder.squareN(t3, 16, t4);
         AppContextHolder.multiply(t4, t1, t4);
         AppContextHolder.squareN(t4, 35, t1);
         AppContextHolder.multiply(t1, t4, t1);
         AppContextHolder.squareN(t1, 70, t4);
         AppContextHolder.multiply(t4, t1, t4);
         AppContextHolder.squareN(t4, 19, t1);
         AppContextHolder.multiply(t1, t3, t1);
         AppContextHolder.squareN(t1, 20, t1);
         AppContextHolder.multiply(t1, t3, t1);
         AppContextHolder.squareN(t1, 4, t1);
         AppContextHolder.multiply(t1, t2, t1);
         AppContextHolder.squareN(t1, 6, t1);
         AppContextHolder.multiply(t1, t2, t1);
         AppContextHolder.square(t1, t1);
         // t1 now holds the candidate root; its square goes into t2 so t1 survives to be returned.
         AppContextHolder.square(t1, t2);
         if (SerialDescriptorFactoryKt.areEqual(limbs, t2)) {
            return new Curve256FieldElement(t1);
         }

         // The candidate did not square back to the input, so the element has no root and null is
         // returned.
         return null;
      }

      return this;
   }

   @Override
   public final LoopEffect square() {
      int[] result = new int[6];
      AppContextHolder.square(this.limbs, result);
      return new Curve256FieldElement(result);
   }

   @Override
   public final LoopEffect divide(LoopEffect other) {
      int[] result = new int[6];
      // Computes this / other as the inverse of other times this, reusing result as both the
      // inverse and the product.
      ModularArithmetic.invert(AppContextHolder.prime, ((Curve256FieldElement)other).limbs, result);
      AppContextHolder.multiply(result, this.limbs, result);
      return new Curve256FieldElement(result);
   }

   public Curve256FieldElement(int size) {
      super(size);
   }
}
