/*
 * Success result that carries a topic and a reason, and prints itself under the name Success.
 */
package unnamed

data class Success2(
    val topic: String,
    val reason: String,
) : SealedResult() {
    override fun toString(): String = "Success(topic=$topic, reason=$reason)"
}
