/*
 * A wallet selection result carrying an account's UUID and name.
 */
package unnamed

import java.util.UUID

data class NoCompatibleWallets(
    val xid: UUID,
    val accountName: String
) : WalletSelectionResult()
