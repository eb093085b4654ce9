/*
 * Shows the fundings of one exchange account, or of one symbol when a symbolId argument is
 * present, in a RecyclerView fed by an ExchangeFundingsViewModel built from exchangeId and
 * symbolId. Each state the view model emits is stored in resource and then passed to the search
 * menu, the adapter and the progress and empty views, in that order. The search menu item is
 * cached in onPrepareOptionsMenu. Both the item and resource live in fields, so updateSearchMenu
 * can run from either side and applies whatever has arrived. Expanding or collapsing the search is
 * reported to the view model and, under the bottom navigation, to the activity-scoped
 * MainViewModel.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.hide
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import com.zalveria.android.util.setupEmptyListLayout
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ExchangeFundingsViewModel
import unnamed.FundingAdapter
import unnamed.FundingSearchListener
import unnamed.MainViewModel
import unnamed.OrderListBinding
import unnamed.OrderListState
import java.util.UUID

class FundingListFragment : BaseBindingFragment<OrderListBinding>(), ActionModeOwner {
    private val exchangeId: String by RequiredArgument
    /**
     * Passed with exchangeId to the view model; when it is null the fragment offers the search
     * menu, and newInstance never sets it.
     */
    val symbolId: String? by NullableArgument
    private val xid: UUID by RequiredArgument

    /**
     * Koin resolves this lazily on first access, so the arguments must be attached by then;
     * newInstance attaches them in the same expression that builds the fragment.
     */
    val viewModel: ExchangeFundingsViewModel by viewModel { parametersOf(exchangeId, symbolId) }

    /**
     * Owned by the fragment rather than by the view, so it outlives each view and receives the
     * item views recycled in onDestroyView.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Stays null unless onCreate finds a BottomNavFragment ancestor, so every use goes through a
     * safe call.
     */
    var activityViewModel: MainViewModel? = null

    lateinit var adapter: FundingAdapter

    var searchMenuItem: MenuItem? = null

    /**
     * Last state seen from the view model, kept so updateSearchMenu can run again when the menu is
     * prepared after the state arrived.
     */
    var resource: Resource<OrderListState>? = null

    /**
     * Clears the selected rows before leaving selection mode.
     */
    override fun finishActionMode() {
        viewModel.clearSelection()
        viewModel.setSelectionMode(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Walk up the fragment hierarchy looking for the bottom navigation host
        var parent: Fragment? = parentFragment
        // Stops at the first BottomNavFragment or at the top of the hierarchy, where parent
        // becomes null and the check below fails.
        while (parent != null && parent !is BottomNavFragment) {
            parent = parent.parentFragment
        }

        // The activity-scoped view model is resolved only under the bottom navigation
        if (parent is BottomNavFragment) {
            activityViewModel = getActivityViewModel<MainViewModel>()
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter and, with true, recycles the current item views into
        // recycledViewPool, so the RecyclerView no longer holds the adapter once the view is gone.
        binding.recyclerView.swapAdapter(null, true)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Stays null until the menu is prepared, and every use of it is a safe call, so a state
        // arriving earlier only updates resource.
        searchMenuItem = menu.findItem(R.id.action_search)
        updateSearchMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (requireActivity() is InstrumentTabActivity) {
            // Only inside InstrumentTabActivity: the bottom padding becomes the system bar inset
            // plus the view's own bottom padding, e.g. 48 px of bar and 8 px of padding give 56
            // px, and the insets pass on unchanged.
            binding.root.doOnApplyWindowInsets { root, windowInsets, padding ->
                root.updatePadding(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + padding.bottom)
                windowInsets
            }
        }

        // Queries typed in the list go straight to viewModel.search, and error clicks go through
        // onErrorClicked so the menu is refreshed as well.
        adapter =
            FundingAdapter(requireContext(), { query: String -> viewModel.search(query) }, ::onErrorClicked)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    emptySet(),
                    setOf(10, 11)
                )
            )
            setRecycledViewPool(this@FundingListFragment.recycledViewPool)
            adapter = this@FundingListFragment.adapter
        }

        // updateSearchMenu reads the field, so resource must be assigned before it is called.
        viewModel.state.observe(viewLifecycleOwner) {
            resource = it
            updateSearchMenu()
            adapter.setState(it)
            showState(it)
        }

        // The options menu, and with it the search, exists only for the list without a symbol.
        setHasOptionsMenu(symbolId == null)
    }

    override fun trackScreen() {
        // With a symbol, the view model tracks the screen for that instrument; without one, the
        // screen view is logged directly with just the exchange id.
        symbolId?.let {
            viewModel.trackScreenView(
                InstrumentId(exchangeId, it),
                Analytics.Screen.FundingList
            )
        } ?: analyticsHandler.onScreenViewed(
            Analytics.Screen.FundingList,
            mapOf(Analytics.Param.ExchangeId to exchangeId),
        )
    }

    /**
     * Handling the error may change the state, so the menu is brought back in line.
     */
    private fun onErrorClicked(error: Throwable) {
        viewModel.onErrorClicked(error)
        updateSearchMenu()
    }

    fun updateSearchMenu() {
        // Non-null only for a Success, so hasItems is false while loading or after a failure.
        val listState = resource?.takeIfSuccess()
        val hasItems = listState != null && listState.itemCount > 0

        // A Success with no items hides the item but leaves it enabled; Loading or Failure only
        // disables it and keeps its last visibility.
        if (resource is Success) {
            searchMenuItem?.isVisible = hasItems
            searchMenuItem?.isEnabled = true
        } else {
            searchMenuItem?.isEnabled = false
        }

        // Nothing below runs when there is nothing to search, so the action view keeps whatever
        // expanded state it had.
        if (!hasItems) return
        val isSearchEnabled = listState?.searchEnabled
        val searchPhrase = listState?.searchPhrase
        val searchView = searchMenuItem?.actionView as? SearchView

        // Keep the search view expanded state in sync with the list state
        when {
            // Expands only when the state wants search and the view is not yet expanded, then
            // restores the phrase with submit set, e.g. searchEnabled true with phrase "btc" on a
            // collapsed item gives an expanded view showing btc; the next branch collapses it when
            // search is off.
            isSearchEnabled == true && searchMenuItem?.isActionViewExpanded != true -> {
                searchMenuItem?.expandActionView()
                searchView?.setQuery(searchPhrase, true)
            }
            isSearchEnabled != true && searchMenuItem?.isActionViewExpanded == true ->
                searchMenuItem?.collapseActionView()
        }

        searchView?.queryHint = getString(R.string.search)
        // Both listeners are set again on each call and replace the ones from the previous call.
        searchView?.setOnQueryTextListener(FundingSearchListener(this))
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewModel.setExpanded(true)
                activityViewModel?.onMenuItemExpanded()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.setExpanded(false)
                activityViewModel?.onMenuItemCollapsed()
                return true
            }
        })
    }

    /**
     * The progress and empty views (FundingListResultObserver's list kind): progress until the
     * first state, the empty layout while no funding shows.
     */
    private fun showState(resource: Resource<OrderListState>) {
        val data = resource.data
        // The spinner shows only while loading with no data yet; a reload that keeps old data
        // shows no spinner.
        binding.progressInit.isVisible = resource is Loading && data == null
        // An empty result while a phrase is searched gets a subtitle naming that phrase; a failure
        // with no data falls to the else branch and hides the layout.
        if (data != null && data.items.isEmpty()) {
            binding.layoutEmptyList.setupEmptyListLayout(
                R.drawable.ic_positions_dark,
                getString(R.string.empty_fundings_title),
                if (data.searchEnabled && data.searchPhrase != null) getString(R.string.search_empty_result, data.searchPhrase) else null
            )
        } else {
            binding.layoutEmptyList.hide()
        }
    }

    /**
     * Sets only exchangeId and xid, so symbolId is absent and the fragment shows the account-wide
     * list with its search menu.
     */
    companion object {
        /** The list of one account, all its instruments (a page of the aggregators, TabsPagerAdapter2). */
        fun newInstance(exchangeId: String, accountId: UUID): FundingListFragment =
            FundingListFragment().apply { arguments = bundleOf("exchangeId" to exchangeId, "xid" to accountId) }
    }
}
