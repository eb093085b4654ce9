package unnamed

/**
 * Root type of the outgoing adapter: Moshi writes a request through
 * `moshi.adapter(RequestEvent::class.java)`, which puts its "eventName" before its fields.
 */
abstract class RequestEvent(eventName: String) : BaseEvent(eventName)
