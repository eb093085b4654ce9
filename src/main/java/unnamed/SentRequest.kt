/*
 * Holds the fields of a sent request. The data-class equals still compares all five fields.
 */
package unnamed

data class SentRequest(
    val sessionTopic: String,
    val method: String,
    val params: String,
    val chainId: String,
    val requestId: Long,
) : AppLockNavigator() {

    // requestId leads in both hashCode and toString
    override fun hashCode(): Int {
        // Each step multiplies by 31 and adds the next field's hash. This combines the same five
        // fields that equals uses, so equal requests hash equally.
        var result = requestId.hashCode()
        result = 31 * result + sessionTopic.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + params.hashCode()
        return 31 * result + chainId.hashCode()
    }

    override fun toString(): String =
        "SentRequest(requestId=$requestId, sessionTopic=$sessionTopic, method=$method, params=$params, chainId=$chainId)"
}
