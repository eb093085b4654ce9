/*
 * Trading state for an exchange that does not support trading, carrying the exchange name.
 */
package unnamed

class TradingNotSupported(private val exchangeName: String) : TradingState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TradingNotSupported) return false

        // Equality and the hash depend only on exchangeName.
        if (exchangeName != other.exchangeName) return false

        return true
    }

    override fun hashCode(): Int {
        return exchangeName.hashCode()
    }

    override fun toString(): String {
        return "TradingNotSupported(exchangeName=$exchangeName)"
    }
}
