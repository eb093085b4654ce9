/*
 * Shows the markets list for one coin, whose code comes from the coinCode argument and is passed
 * to the Koin view model. Each marketsState emission is cached in resource, submitted to the
 * adapter, and then passed through updateMenuState. updateMenuState matches the search action view
 * to the state's search flag and query. The menu items exist only after bindMenuItems runs, so
 * both paths call updateMenuState and it tolerates null items. A sort chosen in the dialog returns
 * through onSortSelected, and finishActionMode ends selection mode and notifies the nearest
 * ActionModeHost.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.hide
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import com.zalveria.android.util.setupEmptyListLayout
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ActionModeHost
import unnamed.CoinMarketsAdapter
import unnamed.CoinMarketsState
import unnamed.CoinMarketsViewModel
import unnamed.DefaultDividerStyle
import unnamed.FragmentCoinMarketsBinding
import androidx.lifecycle.Lifecycle.State as LifecycleState
import unnamed.OptionsMenuProvider
import com.zalveria.android.R.drawable as RDrawable
import com.zalveria.android.R.id as RId
import com.zalveria.android.R.menu as RMenu
import com.zalveria.android.R.string as RString
import unnamed.SortSelectionListener as SearchSortListener

class CoinMarketsFragment : BaseBindingFragment<FragmentCoinMarketsBinding>(), ActionModeOwner, SearchSortListener,
    OptionsMenuProvider {

    var coinCode: String by RequiredArgument
    /**
     * The view model gets coinCode as its construction parameter, so the argument must be set
     * before the view model is first read.
     */
    private val viewModel: CoinMarketsViewModel by viewModel { parametersOf(coinCode) }
    private var adapter: CoinMarketsAdapter? = null

    private var searchMenuItem: MenuItem? = null
    private var sortMenuItem: MenuItem? = null
    /**
     * Holds the latest emission so that updateMenuState can still apply it when the menu is bound
     * after the data arrives.
     */
    private var resource: Resource<CoinMarketsState>? = null
    /**
     * Stays null until the view model's searchSort emits.
     */
    private var searchSort: InstrumentSearchSort? = null

    override fun finishActionMode() {
        viewModel.clearSelection()
        viewModel.setSelectionMode(false)
        // Walks up the parent fragment chain and takes the first ActionModeHost; if no parent
        // implements it, the activity is used when it does.
        val owner = generateSequence(parentFragment) { it.parentFragment }
            .firstOrNull { it is ActionModeHost } as? ActionModeHost
            ?: (activity as? ActionModeHost)
        owner?.onActionModeChanged(false)
    }

    override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(RMenu.search_sort, menu)
    }

    override fun onPrepareMenu(menu: Menu) = Unit

    override fun onMenuItemSelected(item: MenuItem): Boolean {
        if (item.itemId == RId.search_sort) {
            searchSort?.let { searchSort ->
                SearchSortDialogFragment.newInstance(searchSort).show(
                    childFragmentManager,
                    null
                )
            }
            // Returns true even when searchSort is still null, so the click counts as handled
            // without any dialog.
            return true
        }

        return false
    }

    override fun bindMenuItems(menu: Menu) {
        searchMenuItem = menu.findItem(RId.action_search)
        sortMenuItem = menu.findItem(RId.search_sort)
        updateMenuState()
    }

    override fun onDestroyOptionsMenu() {
        searchMenuItem = null
        super.onDestroyOptionsMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null

        // Uses the nullable _binding, so nothing happens when the binding is already gone; passing
        // true removes and recycles the existing item views.
        _binding?.recyclerView?.swapAdapter(null, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only inside InstrumentTabActivity is the root padded by the top system bar inset, and
        // the insets are passed on unconsumed.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets { view, insets, _ ->
                val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.updatePadding(top = bars.top)
                insets
            }
        }

        val context = requireContext()
        // A market click goes to the view model, the second callback switches on selection mode,
        // and the last reports the empty state to setupEmptyState.
        adapter = CoinMarketsAdapter(
            context,
            viewModel::onMarketClick,
            { viewModel.setSelectionMode(true) },
            ::setupEmptyState
        )

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    DefaultDividerStyle,
                    setOf(11, 10)
                )
            )
            adapter = this@CoinMarketsFragment.adapter
        }

        viewModel.marketsState.observe(viewLifecycleOwner) {
            resource = it
            adapter?.submit(it)
            updateMenuState()
        }
        viewModel.searchSort.observe(viewLifecycleOwner) {
            searchSort = it
        }
        // The provider is bound to the view lifecycle and active only while RESUMED, so it goes
        // away with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, LifecycleState.RESUMED)
    }

    override fun onSortSelected(sort: InstrumentSearchSort) {
        viewModel.setSearchSort(sort)
    }

    override fun trackScreen() {
        analyticsHandler.onScreenViewed(
            Analytics.Screen.DiscoverCoinMarketList,
            mapOf(Analytics.Param.AssetCode to coinCode)
        )
    }

    private fun updateMenuState() {
        val state = resource?.takeIfSuccess()
        // canSearch is true only for a Success state with at least one item.
        val canSearch = state != null && state.itemCount > 0

        // A Success with zero items hides the search item but leaves it enabled; a null or
        // non-Success resource disables it and keeps its visibility unchanged.
        if (resource is Success) {
            searchMenuItem?.isVisible = canSearch
            searchMenuItem?.isEnabled = true
        } else {
            searchMenuItem?.isEnabled = false
        }

        // With no items, the action view is not synced and no listeners are installed.
        if (!canSearch) return

        val isSearchSet = resource?.takeIfSuccess()?.isSearchActive
        val searchQuery = resource?.takeIfSuccess()?.query
        // Expand only when the state says search is active and the view is collapsed, and collapse
        // only in the opposite case. For example, isSearchActive true with a collapsed view
        // expands it and restores the query with submit set to true.
        val searchNeedUpdate = isSearchSet == true && searchMenuItem?.isActionViewExpanded != true
        val closeSearchNeedUpdate =
            isSearchSet != true && searchMenuItem?.isActionViewExpanded == true
        val searchView = searchMenuItem?.actionView as? SearchView

        when {
            searchNeedUpdate -> {
                searchMenuItem?.expandActionView()
                searchView?.setQuery(searchQuery, true)
            }

            closeSearchNeedUpdate -> searchMenuItem?.collapseActionView()
        }

        // The listeners are replaced on every call; each text change is forwarded to search, and a
        // null text becomes an empty string.
        searchView?.run {
            queryHint = getString(RString.search)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean = false

                override fun onQueryTextChange(newText: String?): Boolean {
                    viewModel.search(newText.orEmpty())
                    return true
                }
            })
        }

        // Expand and collapse are mirrored into the view model, so later emissions carry a
        // matching isSearchActive and do not trigger another expand or collapse.
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewModel.setSearchActive(true)
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.setSearchActive(false)
                return true
            }
        })
    }

    /**
     * The description is set only for a search with a non-null query. An empty result for the
     * query "btc" shows search_empty_result formatted with "btc"; otherwise only the title
     * appears.
     */
    private fun setupEmptyState(empty: Boolean, isSearch: Boolean, query: String?) {
        if (empty) {
            val description = if (isSearch && query != null) {
                getString(RString.search_empty_result, query)
            } else null

            binding.layoutEmptyList.setupEmptyListLayout(
                RDrawable.ic_coin,
                getString(RString.empty_markets_title),
                description
            )
        } else {
            binding.layoutEmptyList.hide()
        }
    }

    companion object
}
