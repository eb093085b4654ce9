/*
 * Holds optional user session and spending properties, each null by default.
 */
package unnamed

import java.math.BigDecimal

class UserProperties(
    sessionTime: Long? = null,
    sessionCount: Int? = null,
    amountSpent: BigDecimal? = null,
    purchases: List<JsonElementSource>? = null
) {
    val sessionTime: Long? = sessionTime

    val sessionCount: Int? = sessionCount

    val amountSpent: BigDecimal? = amountSpent

    val purchases: List<JsonElementSource>? = purchases

    /**
     * True when any of the four properties is non-null, so an instance built with all defaults
     * gives false.
     */
    val hasAtLeastOnePropertySet: Boolean get() = sessionTime != null || sessionCount != null || amountSpent != null || purchases != null
}
