package unnamed

import android.view.MenuItem
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment

/**
 * The alert list's search field opened or closed: the view model keeps whether it is open (closing ends the search),
 * and the main screen hides its navigation while it is open.
 */
internal class SearchCollapseListener(private val fragment: AlertListFragment) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        fragment.sharedViewModel?.onMenuItemExpanded()
        fragment.viewModel.setSearchExpanded(true)
        // The remove item is hidden while the action view is open.
        fragment.removeItem?.isVisible = false
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.viewModel.setSearchExpanded(false)
        fragment.sharedViewModel?.onMenuItemCollapsed()
        return true
    }
}
