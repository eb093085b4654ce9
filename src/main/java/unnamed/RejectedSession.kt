/*
 * A message carrying a topic and a reason, whose equality and hash both use these two fields.
 */
package unnamed

class RejectedSession(
	val topic: String,

	val reason: String
) : MessageBase() {
	override fun toString(): String {
		return "RejectedSession(topic=$topic, reason=$reason)"
	}

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is RejectedSession) return false

		if (topic != other.topic) return false
		return reason == other.reason
	}

	override fun hashCode(): Int {
		var result = topic.hashCode()
		// Mixes the two field hashes with a multiplier of 31, so swapping topic and reason usually
		// changes the hash.
		result = 31 * result + reason.hashCode()
		return result
	}
}
