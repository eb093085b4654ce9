package unnamed

/**
 * A push of a subscription; the client id ("cid") names the subscription it belongs to.
 */
abstract class BaseClientEvent(override val eventName: String, open val clientId: String?) : IncomingEvent(eventName)
