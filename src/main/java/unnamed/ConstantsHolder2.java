/*
 * Holds one shared ArbitraryOrdering instance created when the class loads.
 */
package unnamed;

public abstract class ConstantsHolder2 {

    public static final ArbitraryOrdering instance = new ArbitraryOrdering();
}
