package unnamed

/**
 * Root type of the outgoing adapter: Moshi writes a request through
 * `moshi.adapter(BaseEvent::class.java)`, which puts its "eventName" before its fields.
 */
typealias RequestEvent = BaseEvent
