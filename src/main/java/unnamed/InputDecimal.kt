/*
 * Holds a possibly null decimal input with its source and error; the secondary constructor leaves
 * error null.
 */
package unnamed

import java.math.BigDecimal

data class InputDecimal(
    val value: BigDecimal?,
    val source: InputSource?,
    val error: InputError?
) {
    constructor(
        value: BigDecimal?,
        source: InputSource? = null
    ) : this(value, source, null)
}
