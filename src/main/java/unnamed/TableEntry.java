package unnamed;

public final class TableEntry {
    /**
     * Shared kind-0 entry. Its position and length can be changed, and every user sees the change.
     */
    public static final TableEntry ZERO = new TableEntry(0, 0, 0);
    public final int kind;
    public int length;
    public int position;

    public TableEntry() {
        // Kind 3 makes toString fall back to Object's form. position and length start at 0.
        kind = 3;
    }

    /**
     * Creates a new {@code TableEntry} with the given {@code position}, {@code length} and {@code kind} values.
     *
     * @param position the position
     * @param length the length
     * @param kind selects how {@link #toString()} renders the entry
     */
    public TableEntry(int position, int length, int kind) {
        this.kind = kind;
        this.position = position;
        this.length = length;
    }

    @Override
    public String toString() {
        switch (kind) {
            // Only kind 0 prints its fields, e.g. "TableEntry[position = 2, length = 5]".
            case 0:
                return TableEntry.class.getSimpleName() + "[position = " + position + ", length = " + length + "]";
            default:
                return super.toString();
        }
    }
}
