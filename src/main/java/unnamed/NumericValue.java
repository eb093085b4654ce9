/*
 * Describes a value that reports a size and can be converted to a BigInteger.
 */
package unnamed;

import java.math.BigInteger;

public interface NumericValue {
   int getSize();

   BigInteger toBigInteger();
}
