package unnamed;

/**
 * Wrapper object to hold an int.
 */
public final class IntHolder {
    /**
     * Mutable and unsynchronized; starts at 0 until assigned.
     */
    public int value;
}
