/*
 * Named event base that can carry an optional, overridable response id.
 */
package unnamed

abstract class AbstractResponseEvent(
    eventName: String,
    open var responseId: String? = null,
) : BaseEvent(eventName)
