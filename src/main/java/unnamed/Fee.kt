package unnamed

import java.math.BigDecimal

/** A fee on a decimal field: a share of the amount or a fixed amount. */
data class Fee(
    val value: BigDecimal,
    val scale: FeeScale,
)

enum class FeeScale {
    Percent,
    Absolute,
}
