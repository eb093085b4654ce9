package unnamed

abstract class BaseClientEvent(private val eventName: String, private val clientId: String?) : BaseEvent(eventName) {
  /**
   * Subclasses supply the client id; the constructor value is private and not returned here.
   */
  abstract fun getClientId(): String?
}
