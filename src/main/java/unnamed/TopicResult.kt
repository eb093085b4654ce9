/*
 * Value holder pairing a topic with a map of namespaces; equality, hashing and text are all based
 * on both.
 */
package unnamed

class TopicResult(
    val topic: Topic,
    val namespaces: LinkedHashMap<*, *>
) : TopicResultBase() {
    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is TopicResult) {
                val other = other as TopicResult
                if (topic == other.topic) {
                    if (namespaces == other.namespaces) {
                        return true
                    }
                    return false
                }
                return false
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Hashes the topic's value rather than the topic itself, then combines the two:
        // topic.value.hashCode() * 31 + namespaces.hashCode().
        return (topic.value.hashCode() * 31) + namespaces.hashCode()
    }

    override fun toString(): String {
        return "Result(topic=${topic}, namespaces=${namespaces})"
    }
}
