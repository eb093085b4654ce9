package unnamed

import com.spotify.mobius.Next
import com.spotify.mobius.Update
import com.zalveria.android.model.Resource

/** The account list loop's update: each event makes its own change of the list state. */
class AccountListUpdate : Update<Resource<AccountListModel>, ResourceAction, AccountListEffect> {

    override fun update(
        model: Resource<AccountListModel>,
        event: ResourceAction,
    ): Next<Resource<AccountListModel>, AccountListEffect> = event.update(model)
}
