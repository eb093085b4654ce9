package unnamed

import java.math.BigDecimal
import java.math.RoundingMode

/** The value rounded half up to [decimals] decimal places (a slider position to the hundredth). */
fun Float.roundTo(decimals: Int = 2): Float = BigDecimal(toDouble()).setScale(decimals, RoundingMode.HALF_UP).toFloat()
