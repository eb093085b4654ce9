/*
 * A value type pairing an exchange id with its name, where equality depends on both fields.
 */
package unnamed

class ExchangeOutputField(
    val exchangeId: String,
    val exchangeName: String,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeOutputField) return false
        return exchangeId == other.exchangeId && exchangeName == other.exchangeName
    }

    override fun hashCode(): Int {
        // Mixes exchangeId into a fixed seed and then adds exchangeName's hash, so equal objects
        // hash equally.
        val hash = HashCodes.mix(1553479229, 31, exchangeId)
        return exchangeName.hashCode() + hash
    }

    override fun toString(): String {
        return "ExchangeOutputField(id=exchange, exchangeId=$exchangeId, exchangeName=$exchangeName)"
    }
}
