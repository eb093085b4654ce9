/*
 * Base entry that carries an event name and its string data.
 */
package unnamed

data class SessionEvent(val name: String, val data: String) : BaseEntry()
