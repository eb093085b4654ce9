/*
 * Dispatches a RenameAccountRequest effect only once the list has loaded; otherwise it makes no
 * change.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.util.UUID

data class OnAccountRenameRequested(
    val xid: UUID,
    val name: String,
) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        if (current is Success) Next.dispatch(setOf(RenameAccountRequest(xid, name))) else Next.noChange()
}
