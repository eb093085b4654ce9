/*
 * A value type for one pricing phase. Equality is the generated one over all six properties, and
 * the hand-written hashCode uses the same six, so equal phases hash equally.
 */
package unnamed

data class PricingPhase(
    val billingCycleCount: Int,
    val billingPeriod: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val recurrenceMode: Int
) {
    // hashCode and toString follow a different property order than the constructor.
    override fun hashCode(): Int {
        // Seeds the hash from the two Int properties, so billingCycleCount 2 with recurrenceMode 1
        // gives 2*31+1 = 63. Int overflow simply wraps.
        var result = billingCycleCount * 31 + recurrenceMode
        result = result * 31 + priceAmountMicros.hashCode()
        result = result * 31 + billingPeriod.hashCode()
        result = result * 31 + formattedPrice.hashCode()
        return result * 31 + priceCurrencyCode.hashCode()
    }

    override fun toString(): String =
        "PricingPhase(billingCycleCount=$billingCycleCount, recurrenceMode=$recurrenceMode, " +
            "priceAmountMicros=$priceAmountMicros, billingPeriod=$billingPeriod, " +
            "formattedPrice=$formattedPrice, priceCurrencyCode=$priceCurrencyCode)"
}
