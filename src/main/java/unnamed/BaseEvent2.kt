package unnamed

/**
 * Every message the server sends (replies, errors and subscription pushes): Moshi reads them
 * through `moshi.adapter(BaseEvent2::class.java)`, which picks the subtype by its "eventName".
 */
abstract class BaseEvent2(eventName: String) : BaseEvent(eventName)
