package unnamed

import java.math.BigDecimal

/** The decimal places a price needs: 0.25 has 2, 1.5E-7 has 8, 120.0 has 0. */
fun Double.decimalPlaces(): Int = BigDecimal.valueOf(this).stripTrailingZeros().scale().coerceAtLeast(0)
