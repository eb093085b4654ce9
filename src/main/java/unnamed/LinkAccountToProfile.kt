/*
 * Account-list effect that carries a single UUID, xid, compared by value.
 */
package unnamed

import java.util.UUID

data class LinkAccountToProfile(val xid: UUID) : AccountListEffect()
