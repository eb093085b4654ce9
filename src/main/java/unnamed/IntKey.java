/*
 * Wraps an int as a key whose equality and hash are the value itself, so equal ints give equal
 * keys with equal hashes.
 */
package unnamed;

public final class IntKey {

    public final int value;

    public IntKey(
        int value
    ) {
        this.value = value;
    }

    @Override
    public boolean equals(
        Object o
    ) {
        return o instanceof IntKey
                   && ((IntKey) o).value == this.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }
}
