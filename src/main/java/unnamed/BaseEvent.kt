package unnamed

/**
 * Every message of the v2 socket. The event name goes on the wire as "eventName", written and read
 * by the polymorphic adapters of the Moshi setup, not by the subclasses' own adapters.
 */
abstract class BaseEvent(open val eventName: String)
