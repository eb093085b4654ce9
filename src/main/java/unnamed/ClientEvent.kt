/*
 * Client event that carries a result code and message. It counts as OK only when the code is
 * exactly "OK".
 */
package unnamed

abstract class ClientEvent(
    override val eventName: String,
    override val clientId: String?,
    open val code: String?,
    open val message: String?
) : BaseClientEvent(eventName, clientId) {

    fun isOK(): Boolean = code == "OK"
}
