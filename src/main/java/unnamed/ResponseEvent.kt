package unnamed

abstract
/**
 * The response id is open and nullable; subclasses may override it.
 */
class ResponseEvent(
    eventName: String,
    open val responseId: String?
) : BaseEvent(eventName)
