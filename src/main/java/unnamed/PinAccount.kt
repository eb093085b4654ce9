/*
 * An AccountListEffect value that carries an exchangeId string and an xid UUID.
 */
package unnamed

import java.util.UUID

data class PinAccount(
    val exchangeId: String,
    val xid: UUID
) : AccountListEffect()
