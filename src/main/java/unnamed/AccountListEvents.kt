package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import com.zalveria.android.model.enums.Color
import java.util.UUID

/** The colour picked for the account, or null when it is reset. */
data class OnAccountColorChangeRequested(val xid: UUID, val color: Color?) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(SelectColorAction(xid, color)))
}

/** The account picked as the one its exchange trades with by default. */
data class OnExchangeSelected(val exchangeId: String, val xid: UUID) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(PinAccount(exchangeId, xid)))
}

/** The user confirmed the removal of the account. */
data class RemoveAccountRequest(val xid: UUID) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(RemoveAccount(xid)))
}

/**
 * The accounts with their balances and the balance visibility, as the event source gives them;
 * the collapsed state stays as the user left it.
 */
data class OnAccountsLoaded(val model: Resource<AccountListModel>) : ResourceAction() {
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> {
        val collapsed = current.data?.isPortfolioCollapsed ?: false
        return Next.next(model.mapData { it.copy(isPortfolioCollapsed = collapsed) })
    }
}
