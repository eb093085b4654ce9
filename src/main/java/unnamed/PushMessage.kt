/*
 * Holds a push message's two ids, raw payload, creation value, and optional title and text.
 */
package unnamed

class PushMessage(
    val androidId: Int,
    val id: String,
    val fullData: String,
    val createdAt: Long,
    val title: String?,
    val message: String?
)
