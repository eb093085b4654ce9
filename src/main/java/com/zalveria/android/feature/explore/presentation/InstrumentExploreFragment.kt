/*
 * Shared explore screen behind the coin and exchange variants. It lists markets in a RecyclerView,
 * drives a loading shimmer and the empty and error layouts, and keeps a search item and a sort
 * item in the host menu in step with the view model. Data flows from marketsData into showMarkets,
 * which caches the latest Resource in marketsResource. updateSearchMenu combines that cache with
 * the menu items captured in onPrepareMenu, so it can only change items after the menu has been
 * prepared. Search text, expansion and sort choices travel back to the view model through
 * listeners.
 */
package com.zalveria.android.feature.explore.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.hide
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.atLeast
import com.zalveria.android.util.extensions.start
import com.zalveria.android.util.extensions.stop
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CoinDetailsContract
import unnamed.ExploreMarketsData
import unnamed.FragmentMarketsBinding
import unnamed.InstrumentExploreViewModel
import unnamed.MarketExploreItem
import unnamed.SortSelectionListener
import unnamed.ViewModelHolder

abstract class InstrumentExploreFragment : BaseBindingFragment<FragmentMarketsBinding>(),
    SortSelectionListener, ActionModeOwner, MenuProvider {

    /**
     * Built in onViewCreated and dropped in onDestroyView, so it never outlives the view.
     */
    var adapter: ViewModelHolder? = null

    /**
     * Captured in onPrepareMenu and null until then, which is why every use goes through safe
     * calls.
     */
    var searchMenuItem: MenuItem? = null
    var searchSortMenuItem: MenuItem? = null

    /**
     * Latest resource given to showMarkets; updateSearchMenu reads it to decide the search item's
     * visibility and expansion.
     */
    var marketsResource: Resource<ExploreMarketsData>? = null
    /**
     * Comes from emptyListData; the sort item opens its dialog only once this is non-null.
     */
    var searchSort: InstrumentSearchSort? = null

    val viewModel: InstrumentExploreViewModel by viewModel()

    /**
     * Ends the search in the view model, then asks the nearest CoinDetailsContract holder to show
     * its collapsed header again; if no holder exists, only the search is dismissed.
     */
    override fun finishActionMode() {
        viewModel.dismissSearch()

        // Closest contract holder among the parent fragments, else the activity.
        var current = parentFragment
        var coinDetailsContract: CoinDetailsContract? = null
        while (current != null) {
            if (current is CoinDetailsContract) {
                coinDetailsContract = current
                break
            }

            current = current.parentFragment
        }

        if (coinDetailsContract == null) {
            if (activity is CoinDetailsContract) {
                coinDetailsContract = activity as CoinDetailsContract
            }
        }

        coinDetailsContract?.setCollapsedHeaderHidden(false)
    }

    override fun onDestroyOptionsMenu() {
        searchMenuItem = null
        super.onDestroyOptionsMenu()
    }

    /**
     * Swapping in a null adapter with true detaches the old adapter and recycles its views; the
     * safe call skips this when _binding is null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        _binding?.recyclerView?.swapAdapter(null, true)
    }

    /**
     * The sort item is consumed even while searchSort is null and no dialog opens; other items
     * return false so other menu handlers can take them.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.search_sort -> {
                searchSort?.run {
                    SearchSortDialogFragment.newInstance(this)
                        .show(childFragmentManager, null)
                }
                true
            }
            else -> false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only inside InstrumentTabActivity does the root add the system-bar bottom inset to the
        // padding the helper passes in, keeping the last rows clear of the navigation bar.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets { root, insets, padding ->
                root.updatePadding(bottom = padding.bottom + insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom)
                insets
            }
        }

        // The view model handles the more action, the second callback starts InstrumentTabActivity
        // for the id it gets, and the third shows the watchlist selection dialog for that id.
        adapter = ViewModelHolder(
            requireContext(),
            viewModel::onMoreClicked,
            { id -> startActivity(InstrumentTabActivity.instrumentTabIntentWithItem(requireContext(), id)) },
            { id ->
                WatchlistSelectDialogFragment.newInstance(id, Analytics.Screen.DiscoverCoinMarketList)
                    .show(childFragmentManager, null)
            },
        )

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    emptySet(),
                    setOf(11, 10)
                )
            )
            adapter = this@InstrumentExploreFragment.adapter
        }

        // marketsData drives the list, shimmer and menu through showMarkets, while emptyListData
        // only sets the sort that the dialog starts from.
        viewModel.marketsData.observe(viewLifecycleOwner) { showMarkets(it) }
        viewModel.emptyListData.observe(viewLifecycleOwner) { searchSort = it }

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // The host's divider shows once the list is scrolled off its top (LambdaDispatcher case 12).
        binding.recyclerView.onScrollListener(onScrolled = { recyclerView: RecyclerView, _: Int, _: Int ->
            (activity as? ExchangeExploreActivity)?.binding?.divider?.visibility =
                if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.GONE
        })

        // The provider is added once the view lifecycle reaches RESUMED and removed when it drops
        // below, so the items are captured again on every return.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.search_sort, menu)
    }

    /**
     * Runs each time the menu is prepared or invalidated, refreshing the cached items and
     * reapplying search state.
     */
    override fun onPrepareMenu(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.action_search)
        searchSortMenuItem = menu.findItem(R.id.search_sort)
        updateSearchMenu()
    }

    fun applySearchSort(searchSort: InstrumentSearchSort) {
        viewModel.changeInstrumentSearchSort(searchSort)
    }

    /** The sort dialog's choice (SearchSortListener in this version). */
    override fun onSortSelected(sort: InstrumentSearchSort) = applySearchSort(sort)

    /**
     * The subtitle naming the query appears only while searching with a non-null query. Example:
     * "btc" with search expanded gives search_empty_result with btc, but the same query with
     * search collapsed gives no subtitle.
     */
    fun setEmptyListVisible(query: String?, visible: Boolean, isSearching: Boolean) {
        if (visible) {
            binding.layoutEmptyList.setupEmptyListLayout(
                R.drawable.ic_coin,
                getString(R.string.empty_markets_title),
                if (isSearching && query != null) getString(R.string.search_empty_result, query) else null
            )
            return
        }
        binding.layoutEmptyList.hide()
    }

    /**
     * For a Success the item is visible only if takeIfSuccess yields data with a count above zero,
     * and it stays enabled. Any other resource leaves visibility as it was but disables the item.
     * Example: Success with count 0 hides the item, and Loading disables it.
     */
    fun updateSearchMenu() {
        val data = marketsResource?.takeIfSuccess()
        val menuEnabled = data != null && data.count > 0
        if (marketsResource is Success<*>) {
            searchMenuItem?.isVisible = menuEnabled
            searchMenuItem?.isEnabled = true
        } else {
            searchMenuItem?.isEnabled = false
        }
        // Expansion syncing and listeners are set up only when there are markets to search.
        if (menuEnabled) {
            val isExpanded = marketsResource?.takeIfSuccess()?.isSearchExpanded
            val searchQuery = marketsResource?.takeIfSuccess()?.searchQuery
            val searchView = searchMenuItem?.actionView as? androidx.appcompat.widget.SearchView

            // The action view changes only when it disagrees with the view model's flag, so
            // repeated calls neither re-expand nor re-collapse it; expanding restores the stored
            // query.
            when {
                isExpanded == true && searchMenuItem?.isActionViewExpanded != true -> {
                    searchMenuItem?.expandActionView()

                    searchView?.setQuery(searchQuery, true)
                }
                isExpanded != true && searchMenuItem?.isActionViewExpanded == true -> {
                    searchMenuItem?.collapseActionView()
                }
            }
            searchView?.run {
                queryHint = getString(R.string.search)
                setOnQueryTextListener(object : androidx.appcompat.widget.SearchView.OnQueryTextListener {
                    override fun onQueryTextChange(newText: String): Boolean {
                        // Text events that arrive while the fragment is below RESUMED never reach
                        // the view model.
                        if (lifecycle.atLeast(Lifecycle.State.RESUMED)) viewModel.setSearchQuery(newText)
                        return true
                    }

                    // Returning false leaves submission to the SearchView's default handling.
                    override fun onQueryTextSubmit(query: String) = false
                })
            }
            // Each expand or collapse is reported to the view model, and returning true lets the
            // action go ahead.
            searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                    viewModel.setSearchExpanded(true)
                    return true
                }

                override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                    viewModel.setSearchExpanded(false)
                    return true
                }
            })
        }
    }

    /**
     * The markets as they load (ExploreFragmentCallback case 2): the shimmer while the first page
     * loads, the rows and the empty layout when none match, the error when loading failed.
     */
    private fun showMarkets(resource: Resource<ExploreMarketsData>) {
        // Rows are shown whenever data exists and the load either succeeded or already holds
        // markets. Example: Loading with 5 cached items keeps those 5 rows, while Loading with no
        // data or 0 items shows the shimmer instead.
        val old = marketsResource
        marketsResource = resource
        val data = resource.data
        if (data != null && (resource is Success || data.count > 0)) {
            binding.shimmer.stop()
            adapter?.setItems(data.items, false)
            // The empty layout appears when no row is a MarketExploreItem, even if rows of other
            // types are present.
            setEmptyListVisible(data.searchQuery, data.items.none { it is MarketExploreItem }, data.isSearchExpanded)
        } else if (resource is Loading) {
            binding.shimmer.start()
            binding.layoutEmptyList.hide()
            searchMenuItem?.isVisible = false
        } else if (resource is Failure) {
            binding.shimmer.stop()
            adapter?.showError()
            searchMenuItem?.isVisible = false
            binding.layoutEmptyList.setupErrorLayout(R.drawable.ic_coin, R.string.error_markets_title, resource.throwable.message)
            Logger.w(resource.throwable)
        }
        // The menu refreshes only while visible and when the resource type or market count
        // changed. Example: Success 12 followed by Success 12 skips the refresh, but Success 12
        // followed by Loading refreshes.
        if (isVisible && (old == null || old::class != resource::class || old.data?.count != data?.count)) {
            updateSearchMenu()
        }
    }

    /**
     * The coin variant returns its coin code, and the exchange variant returns its exchange id.
     */
    abstract fun getInstrumentCode(): String
}
