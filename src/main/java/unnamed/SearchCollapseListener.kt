package unnamed

import android.view.MenuItem
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment

/** The alert list's search field opened or closed: the view model keeps whether it is open (closing ends the search). */
internal class SearchCollapseListener(private val fragment: AlertListFragment) : MenuItem.OnActionExpandListener {

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
        fragment.viewModel.setSearchExpanded(true)
        return true
    }

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
        fragment.viewModel.setSearchExpanded(false)
        return true
    }
}
