/*
 * Shows the watchlists as ViewPager2 pages with tabs, driven by the activity-scoped
 * WatchlistsViewModel. onViewCreated finds a BottomNavHost, fills the pager with
 * WatchlistDefaults, and observes the view model's resource, events and loop updates. Each
 * resource goes through onModelUpdate, which fills the pager, disables tabs beyond the plan's
 * limit, selects the current page and rebuilds the menu. The cached resource is then read by
 * onPrepareOptionsMenu for the search item and by onHiddenChanged for the floating button. Search
 * expansion is reported to MainViewModel and also sent to WatchlistsViewModel as
 * ClearSelectionAction.
 */
package com.zalveria.android.feature.watchlist.presentation

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.SnackbarCallback
import com.zalveria.android.util.setupEmptyListLayout
import java.util.UUID
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import unnamed.BottomNavHost
import unnamed.ClearSelectionAction
import unnamed.FunctionObserver
import unnamed.MainViewModel
import unnamed.NavWatchlistCallback
import unnamed.PaywallPresenter
import unnamed.RenameWatchlistAction
import unnamed.WatchlistBinding
import unnamed.WatchlistClickListener
import unnamed.WatchlistDefaults
import unnamed.WatchlistItem
import unnamed.WatchlistLongClickListener
import unnamed.WatchlistPageChangeCallback
import unnamed.WatchlistPagerAdapter
import unnamed.WatchlistPicker
import unnamed.WatchlistRenameListener
import unnamed.WatchlistSearchListener
import unnamed.Watchlists
import unnamed.WatchlistsViewModel

/**
 * A rename first posts Unit to watchlistsLiveData and then sends a RenameWatchlistAction with the
 * same id and the new name to the input consumer.
 */
class NavWatchlistFragment() : BaseBindingFragment<WatchlistBinding>(), WatchlistRenameListener {
    var snackbar: Snackbar? = null
    var parentListener: BottomNavHost? = null
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Holds the latest model update from onModelUpdate and is cleared in onDestroyView. While it
     * is null, the search item stays hidden and onHiddenChanged leaves the button alone.
     */
    var resource: Resource<Watchlists>? = null
    /**
     * Kept as Any and cast back to Lazy in the viewModel getter. Being activity-scoped, the same
     * instance outlives this fragment's view.
     */
    val viewModelLazy: Any = activityViewModel<WatchlistsViewModel>()
    val sharedViewModel: Any = activityViewModel<MainViewModel>()
    /**
     * The same instance is added to the host in onViewCreated and removed in onDestroyView, so
     * removal finds the listener that was registered.
     */
    val fabClickListener: WatchlistClickListener = WatchlistClickListener(this, 2)
    val pageChangeCallback: WatchlistPageChangeCallback = WatchlistPageChangeCallback(this)
    var paywallPresenter: PaywallPresenter? = null
    var tabIndicatorBitmap: BitmapDrawable? = null
    /**
     * Holds the TabLayout's own indicator, taken in onViewCreated just before the indicator is set
     * to null.
     */
    var tabIndicator: Drawable? = null
    var undoSnackbar: Snackbar? = null
    /**
     * The index last given to setTabsEnabledUpTo. Setting it to -1 forces the next call to walk
     * the tabs again.
     */
    var selectedTab: Int = 0
    var pagerAdapter: WatchlistPagerAdapter? = null
    /**
     * Attached to every snackbar that showSnackbar creates.
     */
    val snackbarCallback: SnackbarCallback = SnackbarCallback(onDismissed = NavWatchlistCallback(this,
            4))

    companion object {
        @JvmStatic
        fun showWatchlistPicker(watchlists: List<WatchlistItem>, pageIndex: Int,
                fragment: NavWatchlistFragment, anchor: View) {
            // View.tooltipText exists only from API 26, so older devices skip clearing it.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                anchor.tooltipText = null
            }
            // If pageIndex is out of range, no picker is shown.
            val watchlist = watchlists.getOrNull(pageIndex) ?: return
            WatchlistPicker.show(anchor, watchlists, watchlist.id, NavWatchlistCallback(fragment, 0),
                    NavWatchlistCallback(fragment, 1))
        }
    }

    val viewModel: WatchlistsViewModel get() = (viewModelLazy as Lazy<*>).value as WatchlistsViewModel

    /**
     * Disables the label of every tab at or after index. Example: with five tabs and index 2, the
     * labels of tabs 0 and 1 are enabled and tabs 2 to 4 are disabled. The walk is skipped when
     * index equals selectedTab.
     */
    fun setTabsEnabledUpTo(index: Int) {
        if (selectedTab != index) {
            selectedTab = index
            // Child 0 of the TabLayout is treated as the strip holding one LinearLayout per tab;
            // any other children are skipped.
            val tabRow = binding.tabLayout.getChildAt(0) as LinearLayout
            for (i in 0..tabRow.childCount - 1) {
                val tab = tabRow.getChildAt(i) as? LinearLayout ?: continue
                for (j in 0..tab.childCount - 1) {
                    val view = tab.getChildAt(j) as? TextView ?: continue
                    // The state depends on the tab's position i, so all TextViews inside one tab
                    // share it.
                    view.isEnabled = i < index
                }
            }
        }
    }

    override fun onRenameWatchlist(newName: String, id: UUID) {
        viewModel.watchlistsLiveData.postValue(Unit)
        viewModel.inputConsumer.accept(RenameWatchlistAction(id, newName))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_watchlist, menu)
    }

    /**
     * The callback is unregistered and the adapter dropped while the binding is still in place;
     * then the host and cached state are released.
     */
    override fun onDestroyView() {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.adapter = null
        parentListener?.removeFabClickListener(R.id.fab_create, fabClickListener)
        parentListener = null
        resource = null
        pagerAdapter = null
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // When shown again, the button follows the current watchlist's showsFab. Without a cached
        // resource, a current watchlist or a host, nothing changes.
        if (!hidden) {
            val data = this@NavWatchlistFragment.resource?.data
            val currentWatchlist = data?.currentWatchlist
            if (currentWatchlist != null) {
                val listener = parentListener
                if (listener != null) {
                    if (currentWatchlist.showsFab) {
                        listener.showFab()
                        return
                    }
                    listener.slideFabOut()
                }
            }
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        var searchItem = menu.findItem(R.id.search)
        val searchView = searchItem?.actionView as? SearchView
        // Search is offered only when the last resource is a Success.
        searchItem?.isVisible = this.resource is Success
        val isSearchActive = this.resource?.takeIfSuccess()?.isSearchActive
        val query = this.resource?.takeIfSuccess()?.query
        // A search that is active in the model but collapsed on screen is expanded again with its
        // query restored. Because the query is submitted, the query listener also hears it.
        if (isSearchActive == true && searchItem?.isActionViewExpanded != true) {
            searchItem?.expandActionView()
            searchView?.setQuery(query, true)
        }
        // FragmentMenuItemListener case 5: the main screen is told, and the expanded state travels as
        // ClearSelectionAction (this screen has no setExpanded call).
        searchItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                @Suppress("UNCHECKED_CAST")
                (sharedViewModel as Lazy<MainViewModel>).value.onMenuItemExpanded()
                viewModel.inputConsumer.accept(ClearSelectionAction(true))
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                @Suppress("UNCHECKED_CAST")
                (sharedViewModel as Lazy<MainViewModel>).value.onMenuItemCollapsed()
                viewModel.inputConsumer.accept(ClearSelectionAction(false))
                return true
            }
        })
        // This listener is set anew on every menu preparation, that is after each
        // invalidateOptionsMenu from onModelUpdate.
        searchView?.queryHint = getString(R.string.search_ticker)
        searchView?.setOnQueryTextListener(WatchlistSearchListener(this))
    }

    override fun onStart() {
        super.onStart()
        // The loop runs only between onStart and onStop; each start here is matched by the stop
        // below.
        viewModel.watchlistLoop.value.start()
    }

    override fun onStop() {
        super.onStop()
        viewModel.watchlistLoop.value.stop()
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        // Koin builds the presenter from the activity, this fragment and the activity's content
        // view.
        paywallPresenter = get<PaywallPresenter> { parametersOf(requireActivity(), this, requireActivity().findViewById<View>(android.R.id.content)) }
        // The nearest BottomNavHost among the parent fragments, else the activity if it is one.
        var parent = getParentFragment()
        while (parent != null && parent !is BottomNavHost) {
            parent = parent.parentFragment
        }
        val host = (parent as? BottomNavHost) ?: (getActivity() as? BottomNavHost)
        this.parentListener = host
        // The button listener and showFab run only when a host was found.
        host?.addFabClickListener(R.id.fab_create, fabClickListener)
        val listener = this.parentListener
        if (listener != null) {
            listener.showFab()
        }
        // The adapter uses the child fragment manager and this fragment's lifecycle, so its pages
        // belong to this fragment.
        this.pagerAdapter = WatchlistPagerAdapter(childFragmentManager, lifecycle)
        binding.viewPager.adapter = this.pagerAdapter
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
        binding.editButton.setOnClickListener(WatchlistClickListener(this, 0))
        tabIndicator = binding.tabLayout.tabSelectedIndicator
        // Each tab's text is the name of the adapter item at that position; it is null once the
        // adapter has been released.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            tab.setText(pagerAdapter?.items?.get(position)?.name)
        }.attach()
        setHasOptionsMenu(true)
        binding.tabLayout.setSelectedTabIndicator(null)
        val adapter = this.pagerAdapter
        if (adapter != null) {
            // Until the first model update arrives, the pager shows the default watchlists.
            adapter.submitList(WatchlistDefaults.watchlists)
        }
        // Starting from -1 forces the walk, and an index of 0 disables every tab label, since no
        // position is below 0.
        selectedTab = -1
        setTabsEnabledUpTo(0)
        // Bound reference to this fragment's onModelUpdate(Resource)
        val modelUpdate: (Any?) -> Unit = { onModelUpdate(it as Resource<*>) }
        // All three observers are bound to the view's lifecycle, so they stop with onDestroyView.
        viewModel.resourceLiveData.observe(getViewLifecycleOwner(), FunctionObserver(modelUpdate, 21))
        viewModel.eventsView.observe(getViewLifecycleOwner(), FunctionObserver(NavWatchlistCallback(this, 2), 21))
        viewModel.loopUpdates.value.observe(getViewLifecycleOwner(), FunctionObserver(NavWatchlistCallback(this, 3), 21))
    }

    /**
     * A new state of the watchlists: the pager gets their pages (the search's matches while one
     * runs), the tabs past the plan's limit are disabled, the current watchlist's page is shown and
     * the menu follows the search.
     */
    fun onModelUpdate(resource: Resource<*>) {
        @Suppress("UNCHECKED_CAST")
        this.resource = resource as Resource<Watchlists>
        // Any non-Success state blocks touches on the parent frame and disables the edit button.
        val isSuccess = resource is Success
        binding.parentFrame.interceptTouchEvents = !isSuccess
        binding.editButton.isEnabled = isSuccess
        // A resource without data stops here, and the pager keeps its previous list.
        val data = resource.data ?: return
        // While a search runs, its filtered list replaces the full list.
        val watchlists = data.filteredWatchlists ?: data.watchlists
        pagerAdapter?.submitList(watchlists)
        // A long press on a tab opens the watchlist picker. The index i points into the same list
        // the tab was built from.
        val tabStrip = binding.tabLayout.getChildAt(0) as LinearLayout
        // Each long-click listener captures the list and the tab index, so the picker opens at the
        // long-pressed watchlist.
        for (i in 0 until tabStrip.childCount) {
            tabStrip.getChildAt(i)?.setOnLongClickListener(WatchlistLongClickListener(watchlists, i, this))
        }
        // submitList rebuilds the tabs, so their labels are walked again.
        selectedTab = -1
        // The limit is counted in tabs: a limit of 2 leaves the first two tabs enabled.
        setTabsEnabledUpTo(data.watchlistsLimit)
        // A negative currentIndex means no page is chosen. Otherwise selectPage runs only when the
        // pager shows another page.
        if (data.currentIndex >= 0 && binding.viewPager.currentItem != data.currentIndex) {
            selectPage(data.currentIndex)
        }
        val filtered = data.filteredWatchlists
        // Only a search with no matches shows the empty layout. With no search, the filtered list
        // is null and the pager stays visible.
        if (filtered != null && filtered.isEmpty()) {
            binding.layoutEmptyList.root.visibility = View.VISIBLE
            binding.viewPager.visibility = View.INVISIBLE
            // The empty layout names the query, and its action opens SearchActivity with that
            // query as the "query" extra.
            binding.layoutEmptyList.setupEmptyListLayout(
                R.drawable.ic_insert_chart,
                getString(R.string.empty_tickers_title),
                getString(R.string.search_empty_result, data.query),
                getString(R.string.search_instrument_globally),
            ) {
                // The search of all instruments, with the tab's query.
                startActivity(Intent(requireContext(), SearchActivity::class.java).putExtra("query", data.query))
            }
        } else {
            binding.layoutEmptyList.root.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.VISIBLE
        }
        // Rebuilding the menu makes onPrepareOptionsMenu read the resource that was just stored.
        activity?.invalidateOptionsMenu()
    }

    /** Shows [text] in the tab's snackbar; its dismissal goes to snackbarCallback. */
    fun showSnackbar(text: String) {
        // A snackbar that is still showing is dismissed first, so at most one is shown at a time.
        snackbar?.dismiss()
        snackbar = Snackbar.make(binding.root, text, Snackbar.LENGTH_LONG).addCallback(snackbarCallback).also { it.show() }
    }

    /**
     * Moves the pager without smooth scrolling. The callback is detached during the move, so a
     * page change set from the model does not reach pageChangeCallback.
     */
    fun selectPage(index: Int) {
        binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
        binding.viewPager.setCurrentItem(index, false)
        binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
    }

    /**
     * Does nothing while the fragment is hidden. With instant false the button slides out, and
     * with instant true but requested false it slides in. With both true, a BottomNavFragment host
     * with the button enabled slides it in if hidden. Otherwise the button pulses: 70 ms down to
     * half size at 0.2 alpha, then 70 ms back. A null host or a disabled button changes nothing.
     */
    fun updateFabVisibility(instant: Boolean, requested: Boolean) {
        if (!this@NavWatchlistFragment.isHidden) {
            if (instant) {
                if (requested) {
                    val coordinator = this@NavWatchlistFragment.parentListener as BottomNavFragment?
                    if (coordinator != null) {
                        if (coordinator.fabEnabled) {
                            if (coordinator.fabHidden) {
                                coordinator.slideFabIn()
                                return
                            }
                            coordinator.requireBinding().fabCreate
                                .animate()
                                .scaleX(0.5f)
                                .scaleY(0.5f)
                                .alpha(0.2f)
                                .setDuration(70L)
                                .withEndAction {
                                    // Back to full size and opacity: the button pulses once.
                                    coordinator.requireBinding().fabCreate.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(70L).start()
                                }
                                .start()
                            return
                        }
                    }
                } else {
                    this@NavWatchlistFragment.parentListener?.slideFabIn()
                    return
                }
            } else {
                this@NavWatchlistFragment.parentListener?.slideFabOut()
            }
        }
    }
}
