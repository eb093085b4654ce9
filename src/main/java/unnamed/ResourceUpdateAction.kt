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
    override fun update(current: Resource<AccountListModel>): UpdateResult2<Resource<AccountListModel>, AccountListEffect> =
        UpdateResult2.dispatch(setOf(SelectedResource(selected)))

    /** Pull to refresh: the accounts are loaded again. */
    object RefreshAll : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.dispatch(setOf(RefreshAccounts))
    }

    /** The portfolio section is collapsed or expanded. */
    data class CollapseClick(val isCollapsed: Boolean) : ResourceAction() {
        override fun update(current: Resource<AccountListModel>): Next<Resource<AccountListModel>, AccountListEffect> =
            Next.next(current.mapData { it.copy(isPortfolioCollapsed = isCollapsed) })
    }
}
