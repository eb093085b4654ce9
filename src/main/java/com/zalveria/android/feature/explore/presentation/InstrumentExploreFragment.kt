package com.zalveria.android.feature.explore.presentation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.search.presentation.SearchSortDialogFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.hide
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import com.zalveria.android.util.setupEmptyListLayout
import kotlin.LazyThreadSafetyMode
import kotlin.lazy
import unnamed.AlertListData
import unnamed.CoinDetailsContract
import unnamed.ExploreFragmentCallback
import unnamed.FragmentMarketsBinding
import unnamed.FragmentMenuItemListener
import unnamed.InstrumentExploreViewModel
import unnamed.InstrumentSearchListener
import unnamed.ObserverAdapter
import unnamed.ScrollCallback
import unnamed.SearchSortListener
import unnamed.ViewModelArgumentsProducer
import unnamed.ViewModelHolder
import unnamed.ViewModelInitializer
import unnamed.ViewModelOwnerProducer
import unnamed.WindowInsetsHandler

abstract class InstrumentExploreFragment : BaseBindingFragment<FragmentMarketsBinding>(),
    SearchSortListener, ActionModeOwner, MenuProvider {

    private val viewModelLazy = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelInitializer(this, 13, ViewModelOwnerProducer(this, 0), ViewModelArgumentsProducer(this, 28))
    )
    var adapter: ViewModelHolder? = null

    var searchMenuItem: MenuItem? = null
    var searchSortMenuItem: MenuItem? = null

    var marketsResource: Resource<AlertListData>? = null
    var searchSort: InstrumentSearchSort? = null

    val viewModel: InstrumentExploreViewModel
        get() = viewModelLazy.value as InstrumentExploreViewModel

    /**
     * Leaving action mode dismisses the search and resets the header that search mode may have
     * collapsed.
     */
    override fun finishActionMode() {
        viewModel.dismissSearch()
        viewModel.logOutClicked(anyway = false)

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

        // The activity is only consulted when no parent fragment implements the contract, so an
        // inner holder wins over the activity.
        if (coinDetailsContract == null) {
            if (activity is CoinDetailsContract) {
                coinDetailsContract = activity as CoinDetailsContract
            }
        }

        coinDetailsContract?.setCollapsedHeaderHidden(false)
    }

    /**
     * The cached item belongs to the menu being destroyed; clearing it stops updateSearchMenu from
     * touching a stale item.
     */
    override fun onDestroyOptionsMenu() {
        searchMenuItem = null
        super.onDestroyOptionsMenu()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        adapter = null
        // Detaching the adapter with swap lets the recycler release its views, since the adapter
        // outlives the view otherwise.
        _binding?.recyclerView?.swapAdapter(null, true)
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        return when (menuItem.itemId) {
            R.id.search_sort -> {
                // Without a sort value yet the dialog is not shown, but the click still counts as
                // handled.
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
        // Insets are only applied inside InstrumentTabActivity; other hosts are left to lay out
        // the root themselves.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets(WindowInsetsHandler(7))
        }

        adapter = ViewModelHolder(
            requireContext(),
            viewModel::onMoreClicked,
            ExploreFragmentCallback(this, 0),
            ExploreFragmentCallback(this, 1),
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

        viewModel.marketsData.observe(viewLifecycleOwner, ObserverAdapter(ExploreFragmentCallback(this, 2), 17))
        viewModel.emptyListData.observe(viewLifecycleOwner, ObserverAdapter(ExploreFragmentCallback(this, 3), 17))

        // Layout manager and adapter are set a second time here; the later assignment is the one
        // in effect.
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.onScrollListener(onScrolled = ScrollCallback(this, 12))

        // The menu provider is tied to the view lifecycle and only active while RESUMED, so it is
        // removed with the view.
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.search_sort, menu)
    }

    /**
     * Items are looked up on every prepare because the menu can be recreated, then synced with the
     * current data.
     */
    override fun onPrepareMenu(menu: Menu) {
        searchMenuItem = menu.findItem(R.id.action_search)
        searchSortMenuItem = menu.findItem(R.id.search_sort)
        updateSearchMenu()
    }

    override fun applySearchSort(searchSort: InstrumentSearchSort) {
        viewModel.changeInstrumentSearchSort(searchSort)
    }

    fun setEmptyListVisible(query: String?, visible: Boolean, isSearching: Boolean) {
        if (visible) {
            binding.layoutEmptyList.setupEmptyListLayout(
                R.drawable.ic_coin,
                getString(R.string.empty_markets_title),
                if (isSearching && query != null) getString(R.string.search_empty_result, query) else null
            )
            // Showing the empty layout ends here, so hide is only reached when it should not be
            // visible.
            return
        }
        binding.layoutEmptyList.hide()
    }

    /**
     * Search is visible only when loaded data has at least one item; while data is not a Success
     * the item stays in place but is disabled.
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
        if (menuEnabled) {
            val isExpanded = marketsResource?.takeIfSuccess()?.isSearchExpanded
            val searchQuery = marketsResource?.takeIfSuccess()?.searchQuery
            val searchView = searchMenuItem?.actionView as? androidx.appcompat.widget.SearchView

            when {
                // The view state follows the data: it is expanded with the saved query resubmitted
                // when data says expanded, and collapsed when data says otherwise; matching states
                // are left alone to avoid re-firing listeners.
                isExpanded == true && searchMenuItem?.isActionViewExpanded != true -> {
                    searchMenuItem?.expandActionView()

                    searchView?.setQuery(searchQuery, true)
                }
                isExpanded != true && searchMenuItem?.isActionViewExpanded == true -> {
                    searchMenuItem?.collapseActionView()
                }
            }
            // Listeners are reattached on each update, because the action view may be new after
            // the menu is rebuilt.
            searchView?.run {
                queryHint = getString(R.string.search)
                setOnQueryTextListener(InstrumentSearchListener(this@InstrumentExploreFragment))
            }
            searchMenuItem?.setOnActionExpandListener(FragmentMenuItemListener(this, 4))
        }
    }

    abstract fun getInstrumentCode(): String
}
