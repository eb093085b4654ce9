/*
 * Entry naming an expired request by topic and id; two entries are equal only when both match, and
 * the hash is 31 times the topic hash plus the id hash.
 */
package unnamed

public class ExpiredRequest(public val topic: String, public val requestId: Long) : BaseEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpiredRequest) return false
        if (topic != other.topic) return false
        if (requestId != other.requestId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = topic.hashCode()
        result = 31 * result + requestId.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExpiredRequest(topic=$topic, id=$requestId)"
    }
}
