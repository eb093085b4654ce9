/*
 * A resource action that leaves the account list model unchanged and only dispatches a
 * LinkAccountToProfile effect for the stored xid.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import java.util.UUID

class UuidUpdater(
    private val xid: UUID
) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(LinkAccountToProfile(xid)))
}
