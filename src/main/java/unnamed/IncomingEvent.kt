package unnamed

/**
 * Every message the server sends (replies, errors and subscription pushes): Moshi reads them
 * through `moshi.adapter(IncomingEvent::class.java)`, which picks the subtype by its "eventName".
 */
abstract class IncomingEvent(eventName: String) : BaseEvent(eventName)
