/*
 * Base for incoming events that adds a nullable, overridable responseId alongside the event name.
 */
package unnamed

abstract class ResponseEvent(
    eventName: String,
    open val responseId: String?
) : IncomingEvent(eventName)
