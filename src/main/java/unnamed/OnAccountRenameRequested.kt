package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess
import java.util.UUID

data class OnAccountRenameRequested(
    val xid: UUID,
    val name: String,
) : ResourceAction<Unit>() {
    /**
     * Dispatches the rename only when the current resource is a success; otherwise the state is
     * returned unchanged.
     */
    override fun update(current: Resource<Unit>): Result<Set<Effect>, Resource<Unit>> =
        current
            .onSuccess { dispatch(DispatchEffect(UpdateAccountRename(xid, name))) }
}
