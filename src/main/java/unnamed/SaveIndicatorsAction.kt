package unnamed

/**
 * The `5` passed to `Serialized` is fixed for this type.
 */
data class SaveIndicators(val operands: List<Any>) : Serialized(5)
