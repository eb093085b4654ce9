package unnamed

import java.util.UUID

/** A request about one order form: the form's xid, its payload and the session token. */
abstract class OrderFormRequest<T>(
    eventName: String,
    open val token: String,
) : AbstractResponseEvent(eventName) {
    abstract val xid: UUID
    abstract val data: T
}
