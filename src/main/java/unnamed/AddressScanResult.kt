/*
 * Carries an address string plus an optional chain name and decimal amount.
 */
package unnamed

import java.math.BigDecimal

data class AddressScanResult(
    val address: String,
    val chain: String?,
    val amount: BigDecimal?
)
