/*
 * A key and value entry that also stores a precomputed hash, plus public link fields for other
 * code to arrange into chains or trees.
 */
package unnamed;

import java.util.Objects;

import java.util.AbstractMap;

public final class HashNode extends AbstractMap.SimpleImmutableEntry {
    public final int hash;
    public HashNode left;
    public HashNode next;
    public HashNode parent;
    public HashNode prev;
    public HashNode right;

    public HashNode(Object key, Object value, int hash, HashNode next) {
        super(key, value);
        this.hash = hash;
        this.next = next;
    }

    /**
     * Compares the stored hash and the entry's value, not its key; a null value matches a null
     * argument.
     */
    public final boolean matches(int hash, Object value) {
        return this.hash == hash && Objects.equals(getValue(), value);
    }
}
