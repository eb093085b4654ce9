/*
 * Immutable holder of two untyped values, with no equality or hash of its own.
 */
package unnamed;

public final class Pair2 {
    public final Object first;
    public final Object second;

    public Pair2(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
