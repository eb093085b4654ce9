package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class ResourceUpdateAction(
    val selected: Boolean
) : ResourceAction() {

    /**
     * The current resource is ignored; every update dispatches just the selected state.
     */
    override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
        Next.dispatch(setOf(SelectedResource(selected)))

    /** Pull to refresh: the accounts are loaded again. */
    object RefreshAll : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.dispatch(setOf(RefreshAccounts))
    }

    /**
     * The access presenter's crypto progress callback, forwarded by the accounts tab; the list
     * model holds no such state, so the list stays as it is.
     */
    data class SyncCryptoProgress(val state: Boolean) : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.noChange()
    }

    /** As [SyncCryptoProgress], for the fiat progress. */
    data class SyncFiatProgress(val state: Boolean) : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.noChange()
    }

    /** The portfolio section is collapsed or expanded. */
    data class CollapseClick(val isCollapsed: Boolean) : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.next(current.mapData { it.copy(isPortfolioCollapsed = isCollapsed) })
    }
}
