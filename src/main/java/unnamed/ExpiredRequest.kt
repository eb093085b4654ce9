/*
 * Value type pairing a topic string with a numeric request id.
 */
package unnamed

data class ExpiredRequest(
    val topic: String,
    val id: Long
) : PolyDefaults()
