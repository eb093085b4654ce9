package unnamed

// Holds a 16-bit value that is compared and printed as unsigned
public class UnsignedShort(val value: Short) : Comparable<UnsignedShort> {
    /**
     * Masking with 0xffff makes the short read as 0..65535, so the stored -1 sorts above 1 as
     * 65535.
     */
    override fun compareTo(other: UnsignedShort): Int {
        return (value.toInt() and 0xffff).compareTo(other.value.toInt() and 0xffff)
    }

    /**
     * Equality compares the raw bits, which agrees with the unsigned compareTo.
     */
    override fun equals(other: Any?): Boolean {
        return other is UnsignedShort && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return (value.toInt() and 0xffff).toString()
    }
}
