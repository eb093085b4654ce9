/*
 * Holds a session request's reply: its topic, method, optional chainId and result entry; toString
 * labels it SessionRequestResponse.
 */
package unnamed

data class SessionRequestResponse2(
        val topic: String,
        val chainId: String?,
        val method: String,
        val result: AbstractEntryBase
): BaseEntry() {
    override fun toString(): String =
            "SessionRequestResponse(topic=$topic, chainId=$chainId, method=$method, result=$result)"
}
