package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.util.UUID

data class OnAccountRenameRequested(
    val xid: UUID,
    val name: String,
) : ResourceAction() {
    /**
     * Dispatches the rename only when the current resource is a success; otherwise the state is
     * returned unchanged.
     */
    override fun update(current: Resource<AccountListModel>): UpdateResult2<Resource<AccountListModel>, AccountListEffect> =
        if (current is Success) UpdateResult2.dispatch(setOf(RenameAccountRequest(xid, name))) else UpdateResult2.noChange()
}
