/*
 * Holds a Message2 and exposes it as the message for all four holder interfaces it implements.
 */
package unnamed

open class MessageWrapper2(open override val message: Message2) : MessageHolder2, MessageHolder, MessageHolder4, MessageHolder3
