/*
 * Groups a message with its topic, publish time, optional attestation and tag.
 */
package unnamed

data class SubscriptionData(
val topic: String,
val message: String,
val publishedAt: Long,
val attestation: String?,
val tag: Int,
)
