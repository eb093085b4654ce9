package unnamed

/**
 * Root of the incoming adapter of the Moshi setup, the incoming messages' BaseEvent2.
 */
typealias FallbackAdapterType = BaseEvent2
