package unnamed

/** Base of the order-form requests that keep the token as their own property. */
abstract class TokenOrderFormRequest(
    eventName: String,
    token: String,
) : AbstractResponseEvent(eventName)
