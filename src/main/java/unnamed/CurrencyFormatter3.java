/*
 * An empty final subclass of HashSet that adds no members, so it behaves exactly like a HashSet.
 */
package unnamed;

import java.util.HashSet;

public final class CurrencyFormatter3 extends HashSet {
}
