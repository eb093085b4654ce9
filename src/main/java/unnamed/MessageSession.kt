/*
 * Holds a connection and a message adapter on top of BaseSession.
 */
package unnamed

class MessageSession(
    val connection: OnSuccessFunction,
    val messageAdapter: w66
) : BaseSession() {
}
