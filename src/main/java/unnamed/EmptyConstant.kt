package unnamed

/**
 * The constant operand at [index] has no value yet.
 */
data class EmptyConstant(val index: Int) : ValidationError
