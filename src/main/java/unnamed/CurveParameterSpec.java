/*
 * Holds elliptic-curve parameters as a JCA AlgorithmParameterSpec: a curve, a point and an order.
 * Equality and hashing use only the curve and the point, so two specs that differ only in order
 * are equal.
 */
package unnamed;

import java.math.BigInteger;
import java.security.spec.AlgorithmParameterSpec;

public final class CurveParameterSpec implements AlgorithmParameterSpec {
   public EllipticCurve curve;
   public CurvePoint point;
   public BigInteger order;

   @Override
   public final boolean equals(Object other) {
      // Any non-CurveParameterSpec argument, null included, returns false before any field is
      // read.
      boolean isSpec = other instanceof CurveParameterSpec;
      boolean result = false;
      if (!isSpec) {
         return false;
      } else {
         CurveParameterSpec spec = (CurveParameterSpec)other;
         isSpec = result;
         // Equal only when both sameAs checks pass. A null curve or point on this side throws
         // NullPointerException.
         if (this.curve.sameAs(spec.curve)) {
            isSpec = result;
            if (this.point.sameAs(spec.point)) {
               isSpec = true;
            }
         }

         return isSpec;
      }
   }

   @Override
   public final int hashCode() {
      // XOR of the curve and point hashes, matching equals, which also ignores order.
      return this.curve.hashCode() ^ this.point.hashCode();
   }
}
