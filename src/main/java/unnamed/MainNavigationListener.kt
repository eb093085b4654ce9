/*
 * Handles menu selections for the main screen in two modes chosen by the type code: type 0 serves
 * the navigation drawer, and any other type serves the bottom navigation bar. In drawer mode the
 * item is only stored on the fragment, and the drawer closes. In bottom-bar mode it first sets the
 * floating action button state for the tab. It then swaps tabs inside the bottom nav host's child
 * fragment manager: the current primary fragment is hidden and capped at CREATED, and the target
 * is found by tag or created once, then shown, resumed and made primary. All of this happens in
 * one reordering-allowed transaction committed at once, so tab fragments are kept and reused
 * rather than replaced.
 */
package unnamed

import android.view.MenuItem
import androidx.lifecycle.Lifecycle
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.navigation.NavigationView
import com.zalveria.android.R
import com.zalveria.android.feature.account.list.presentation.AccountListFragment
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.discover.DiscoverFragment
import com.zalveria.android.feature.wallet.presentation.NavWalletFragment
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.ui.main.BottomNavFragment

/**
 * Type value 0 - Navigation Drawer Listener
 * Other type values - BottomNavigation listener:
 * Wallet, Watchlist, Alerts, Accounts, Discover
 */
class MainNavigationListener(
    val fragment: BottomNavFragment,
    val binding: BottomNavBinding,
    val type: Int
) : NavigationView.OnNavigationItemSelectedListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (type) {
            0 -> {
                // remembering the item and closing the drawer
                fragment.pendingMenuItem = item
                // Closing goes through the binding's drawer layout with the navigation view as the
                // target, so the drawer must be bound before any item is tapped.
                binding.drawerLayout.closeDrawer(binding.navigationView)
                // the item is not selected here
                return false
            }
            else -> {
                // The fab setup runs before the reselect check, so it is applied even when the tab
                // is reselected and no transaction follows; any id outside these five throws
                // IllegalStateException.
                when (item.itemId) {
                    R.id.navigation_item_wallet -> {
                        fragment.hideFab()
                        fragment.fabEnabled = false
                    }
                    R.id.navigation_item_discover -> {
                        fragment.hideFab()
                        fragment.fabEnabled = false
                    }
                    R.id.navigation_item_watchlist -> {
                        fragment.fabEnabled = true
                        fragment.requireBinding().fabCreate.text =
                            fragment.getString(R.string.fab_action_add_ticker)
                    }
                    R.id.navigation_item_accounts -> {
                        fragment.fabEnabled = true
                        fragment.requireBinding().fabCreate.text =
                            fragment.getString(R.string.fab_action_add_account)
                    }
                    R.id.navigation_item_alerts -> {
                        fragment.fabEnabled = true
                        fragment.requireBinding().fabCreate.text =
                            fragment.getString(R.string.fab_action_add_alert)
                    }
                    else -> error("Unsupported bottom navigation destination")
                }
                // the currently selected item is selected again?
                // prevent reselecting the fragment
                if (item.itemId == binding.bottomNavigation.selectedItemId) {
                    // Reselection is ignored only when a primary fragment already exists; on first
                    // launch there is no primary yet, so the already-selected id still falls
                    // through and builds its tab.
                    val selectedFragment =
                        fragment.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment
                    if (selectedFragment != null) {
                        // skipping reselecting the tab
                        return false
                    }
                }

                // getting nav destination id
                val id = item.itemId
                val transaction = fragment.bottomNavHostFragment.childFragmentManager.beginTransaction()
                // setting animation
                transaction.setCustomAnimations(
                    R.anim.bottom_nav_enter_anim,
                    R.anim.bottom_nav_exit_anim,
                    R.anim.bottom_nav_pop_enter_anim,
                    R.anim.bottom_nav_pop_exit_anim
                )

                // hiding previous primary navigation fragment (if exists)
                val primaryNav = fragment.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment
                if (primaryNav != null) {
                    // Capping the outgoing fragment at CREATED takes it out of the started and
                    // resumed states, so only the tab being shown runs past CREATED.
                    transaction.setMaxLifecycle(primaryNav, Lifecycle.State.CREATED)
                    transaction.hide(primaryNav)
                }

                // the destination id is used as the fragment tag
                val tag = id.toString()
                // getting fragment by tag name
                var selectedFragment =
                    fragment.bottomNavHostFragment.childFragmentManager.findFragmentByTag(tag)
                // The tag is the menu item id as a string, so each tab has at most one fragment in
                // this manager, and later visits take the show branch instead of creating another.
                if (selectedFragment == null) {
                    // creating new fragment, first time opened
                    selectedFragment = when (id) {
                        R.id.navigation_item_wallet -> NavWalletFragment()
                        R.id.navigation_item_watchlist -> NavWatchlistFragment()
                        R.id.navigation_item_alerts -> AlertListFragment()
                        R.id.navigation_item_accounts -> AccountListFragment()
                        R.id.navigation_item_discover -> DiscoverFragment()
                        else -> error("")
                    }
                    // A new fragment goes into the bottom_nav_host_fragment container; only the
                    // existing-fragment branch needs the explicit RESUMED cap and show call.
                    transaction.add(
                        R.id.bottom_nav_host_fragment,
                        selectedFragment, tag
                    )
                } else {
                    // showing & resuming the existing fragment
                    transaction.setMaxLifecycle(selectedFragment, Lifecycle.State.RESUMED)
                    transaction.show(selectedFragment)
                }

                // specifying fragment that should be listed as primary navigation fragment
                transaction.setReorderingAllowed(true)
                // Later reselect checks and the next tab switch read this back through
                // primaryNavigationFragment to decide what to skip or hide.
                transaction.setPrimaryNavigationFragment(selectedFragment)
                // committing immediately
                transaction.commitNow()
                // Because commitNow runs synchronously, the new tab is already in place when the
                // fab slides in and true marks the item as selected.
                fragment.slideFabIn()
                // tab has been selected
                return true
            }
        }
    }}
