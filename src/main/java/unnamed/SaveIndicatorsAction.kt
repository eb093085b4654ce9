package unnamed

/**
 * The `5` passed to `AlertEvent` is fixed for this type.
 */
data class SaveIndicatorsAction(val operands: List<Any>) : AlertEvent(5)
