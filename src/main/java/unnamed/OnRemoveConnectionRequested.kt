/*
 * Mobius action that asks for a connection to be removed by its UUID.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import java.util.UUID

class OnRemoveConnectionRequested(private val xid: UUID) : ResourceAction() {
    /**
     * The model is not changed; the update only dispatches one RemoveConnection effect for xid.
     */
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(RemoveConnection(xid)))

    /**
     * Two requests for the same xid compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnRemoveConnectionRequested) return false

        if (xid != other.xid) return false

        return true
    }

    override fun hashCode(): Int {
        return xid.hashCode()
    }

    override fun toString(): String {
        return "OnRemoveConnectionRequested(xid=$xid)"
    }
}
