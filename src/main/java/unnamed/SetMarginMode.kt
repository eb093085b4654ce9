/*
 * Form input carrying an identifier, exchange, symbol and margin mode.
 */
package unnamed

import java.util.UUID

data class SetMarginMode(
    val xid: UUID,
    val exchange: String,
    val symbol: String,
    val marginMode: String,
) : FormInput()
