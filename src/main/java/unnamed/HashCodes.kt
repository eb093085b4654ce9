package unnamed

/** The hash code steps that data classes' hashCode() is made of. */
object HashCodes {
    /** Adds value's hash to the hash so far, then multiplies by factor: (seed + value.hashCode()) * factor. */
    fun mix(seed: Int, factor: Int, value: String): Int = (seed + value.hashCode()) * factor
}
