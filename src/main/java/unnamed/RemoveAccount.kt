/*
 * Account-list effect that names the account to remove by its UUID.
 */
package unnamed

import java.util.UUID

internal data class RemoveAccount(val xid: UUID) :
    AccountListEffect() {
}
