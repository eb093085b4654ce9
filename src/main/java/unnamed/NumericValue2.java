/*
 * DataItem whose numeric value can be read as a long or as a BigInteger.
 */
package unnamed;

import java.math.BigInteger;

public interface NumericValue2 extends DataItem {
    long getLongValue();

    BigInteger getBigIntegerValue();
}
