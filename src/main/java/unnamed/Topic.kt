package unnamed

/**
 * Topic value.
 */
data class Topic(val value: String)
