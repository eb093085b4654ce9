package unnamed;

/**
 * A node that links to the next node of its chain and holds the placeholder value.
 */
public final class ValueNode extends KeyEntry {
    /**
     * The next entry in the same chain; the value is always the shared placeholder, never a stored
     * one.
     */
    public final KeyEntry next;

    public ValueNode(Object key, int hash, KeyEntry next) {
        super(key, hash);
        this.next = next;
    }

    @Override
    public final LinkedEntry getNext() {
        return this.next;
    }

    @Override
    public final Object getValue() {
        return PlaceholderValue.VALUE;
    }
}
