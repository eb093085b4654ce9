/*
 * Abstract source of int values; each subclass defines readInt.
 */
package unnamed;

public abstract class IntProvider {
    public abstract int readInt();
}
