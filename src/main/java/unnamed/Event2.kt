/*
 * Event entry holding a topic, name, data payload and chain id, all as strings.
 */
package unnamed

data class Event2(
    val topic: String,
    val name: String,
    val data: String,
    val chainId: String,
) : BaseEntry() {

    override fun toString(): String {
        return "Event(topic=${this.topic}, name=${this.name}, data=${this.data}, chainId=${this.chainId})"
    }
}
