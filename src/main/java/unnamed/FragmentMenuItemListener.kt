/*
 * Forwards a menu item's action-view expand and collapse events to the list screen that owns it,
 * and mode says which fragment subclass the BaseFragment is. Each branch casts fragment, passes
 * the open or closed state to that screen's view model and notifies a screen-specific
 * collaborator: a shared view model, analytics, canceler, an activity view model or an enclosing
 * CoinDetailsContract. The two callbacks mirror each other branch by branch. Every branch returns
 * true, so the menu item always expands and collapses. A private helper finds the nearest
 * enclosing fragment, or else the activity, of a given type.
 */
package unnamed

import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.account.details.presentation.AccountDetailsFragment
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.discover.category.presentation.CategoryListFragment
import com.zalveria.android.feature.discover.coin.list.presentation.CoinListFragment
import com.zalveria.android.feature.explore.presentation.InstrumentExploreFragment
import com.zalveria.android.feature.order.list.presentation.OrderListFragment
import com.zalveria.android.feature.position.presenation.FundingListFragment
import com.zalveria.android.feature.position.presenation.PositionListFragment
import com.zalveria.android.feature.trade.list.presentation.TradeListFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.util.toOptional

/**
 * mode must match the concrete type of fragment: 0 AlertListFragment, 1 CategoryListFragment, 2
 * CoinListFragment, 3 FundingListFragment, 4 InstrumentExploreFragment, 5 NavWatchlistFragment, 6
 * OrderListFragment, 7 PositionListFragment, and any other value TradeListFragment. A mismatch
 * throws ClassCastException on the first expand or collapse.
 */
class FragmentMenuItemListener(
    val fragment: BaseFragment<*>,
    val mode: Int,
) : MenuItem.OnActionExpandListener {

    /**
     * Returning true tells the framework to go ahead and expand the action view.
     */
    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                fragment as AlertListFragment
                // sharedViewModel may be null here; the notification is then skipped, but the view
                // model is still set to expanded.
                fragment.sharedViewModel?.onMenuItemExpanded()
                fragment.viewModel.setExpanded(true)
                // removeItem is hidden while the action view is open; the mode 0 collapse branch
                // does not touch removeItem.
                fragment.removeItem?.isVisible = false
                true
            }
            1 -> {
                fragment as CategoryListFragment
                fragment.canceler.onMenuItemExpanded()
                fragment.viewModel.setExpanded(true)
                true
            }
            2 -> {
                fragment as CoinListFragment
                fragment.analytics.onMenuItemExpanded()
                fragment.viewModel.setExpanded(true)
                true
            }
            3 -> {
                fragment as FundingListFragment
                fragment.viewModel.setExpanded(true)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemExpanded()
                true
            }
            4 -> {
                fragment as InstrumentExploreFragment
                fragment.viewModel.setExpanded(true)
                // Sets the state on the nearest ancestor fragment, or failing that the activity,
                // that implements CoinDetailsContract; when neither does, the call is skipped.
                fragment.findParentOfType<CoinDetailsContract>()?.setExpanded(
                    true
                )
                true
            }
            5 -> {
                fragment as NavWatchlistFragment
                fragment.sharedViewModel.onMenuItemExpanded()
                // The watchlist screen does not call setExpanded. It pushes a ClearSelectionAction
                // that carries the expanded flag (true here, false on collapse) into the view
                // model's actions.
                fragment.viewModel.actions.accept(ClearSelectionAction(true))
                true
            }
            6 -> {
                fragment as OrderListFragment
                fragment.viewModel.setExpanded(true)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                // cancelMenuItem is hidden only on expand; the mode 6 collapse branch does not
                // change its visibility.
                fragment.cancelMenuItem?.isVisible = false
                fragment.activityViewModel?.onMenuItemExpanded()
                true
            }
            7 -> {
                fragment as PositionListFragment
                fragment.viewModel.setExpanded(true)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemExpanded()
                true
            }
            else -> {
                fragment as TradeListFragment
                fragment.viewModel.setExpanded(true)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemExpanded()
                true
            }
        }
    }

    /**
     * Mirrors onMenuItemActionExpand, and returning true allows the collapse. In some branches the
     * order of steps differs from expand: mode 0 updates the view model before it notifies
     * sharedViewModel here, but after it on expand.
     */
    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        return when (mode) {
            0 -> {
                fragment as AlertListFragment
                fragment.viewModel.setExpanded(false)
                fragment.sharedViewModel?.onMenuItemCollapsed()
                true
            }
            1 -> {
                fragment as CategoryListFragment
                fragment.viewModel.setExpanded(false)
                fragment.canceler.onMenuItemCollapsed()
                true
            }
            2 -> {
                fragment as CoinListFragment
                fragment.viewModel.setExpanded(false)
                // Emits a value built from null into searchQuery when search closes; mode 2 is the
                // only branch that resets a query.
                fragment.viewModel.searchQuery.onNext(null.toOptional())
                fragment.analytics.onMenuItemCollapsed()
                true
            }
            3 -> {
                fragment as FundingListFragment
                fragment.viewModel.setExpanded(false)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemCollapsed()
                true
            }
            4 -> {
                fragment as InstrumentExploreFragment
                fragment.viewModel.setExpanded(false)
                fragment.findParentOfType<CoinDetailsContract>()?.setExpanded(
                    false
                )
                true
            }
            5 -> {
                fragment as NavWatchlistFragment
                fragment.sharedViewModel.onMenuItemCollapsed()
                // Same action type as on expand, now carrying false.
                fragment.viewModel.actions.accept(ClearSelectionAction(false))
                true
            }
            6 -> {
                fragment as OrderListFragment
                fragment.viewModel.setExpanded(false)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemCollapsed()
                true
            }
            7 -> {
                fragment as PositionListFragment
                fragment.viewModel.setExpanded(false)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemCollapsed()
                true
            }
            else -> {
                fragment as TradeListFragment
                fragment.viewModel.setExpanded(false)
                // Looked up but not used.
                fragment.findParentOfType<AccountDetailsFragment>()
                fragment.activityViewModel?.onMenuItemCollapsed()
                true
            }
        }
    }
}

// Walks up the parent fragments, then falls back to the hosting activity.
private inline fun <reified T> Fragment.findParentOfType(): T? {
    // The search starts at the direct parent, not at the fragment itself, so a fragment that is
    // itself a T is never returned.
    var parent = parentFragment
    while (parent != null && parent !is T) {
        parent = parent.parentFragment
    }
    // The loop stops either on a match or when it runs out of parents; this check tells the two
    // cases apart.
    if (parent is T) return parent
    val hostActivity = activity
    // as? gives null when the fragment is not attached (activity is null) or when the activity is
    // not a T. For example, a FundingListFragment nested directly in an AccountDetailsFragment
    // finds that parent in the first step and never reaches this line.
    return hostActivity as? T
}
