package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

/**
 * An event of the account list loop: from the current list state it gives the next state and the
 * effects to run (AccountListUpdate hands each event to its own update).
 */
abstract class ResourceAction {
    abstract fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect>
}
