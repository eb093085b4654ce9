/*
 * Lists the positions of one exchange account, or of one symbol when a symbolId argument is
 * present, in a RecyclerView fed by a PositionViewModel built from exchangeId and symbolId. Every
 * emitted state is stored in resource and then applied to the search menu, the adapter and the
 * progress, empty and error views, in that order. A second stream, updates, reports the outcome of
 * closing a position as a toast. The adapter calls back through PositionListHost to close a
 * position, and showError opens a dialog for a row's error. Search expand and collapse reach the
 * view model and, under the bottom navigation, the activity-scoped MainViewModel.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.position.BitmexRateLimitException
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.hide
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AlertRow
import unnamed.MainViewModel
import unnamed.OrderListBinding
import unnamed.OrderListState
import unnamed.PositionListAdapter
import unnamed.PositionListHost
import unnamed.PositionSearchListener
import unnamed.PositionViewModel
import unnamed.SizeItem
import java.util.UUID

class PositionListFragment : BaseBindingFragment<OrderListBinding>(), PositionListHost, ActionModeOwner {
    private val exchangeId: String by RequiredArgument
    /**
     * Null switches on the search menu in onViewCreated; newInstance never sets it.
     */
    val symbolId: String? by NullableArgument
    private val xid: UUID by RequiredArgument

    /**
     * Resolved lazily by Koin on first access, so exchangeId and symbolId must already be in the
     * arguments.
     */
    val viewModel: PositionViewModel by viewModel { parametersOf(exchangeId, symbolId) }

    /**
     * Belongs to the fragment, not the view, so the views recycled in onDestroyView survive until
     * the next view is created.
     */
    val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Set only when onCreate finds a BottomNavFragment above this fragment; otherwise the expand
     * and collapse callbacks skip it.
     */
    var activityViewModel: MainViewModel? = null

    lateinit var adapter: PositionListAdapter

    var searchMenuItem: MenuItem? = null

    /**
     * Cached so updateSearchMenu can reapply the latest state whenever the menu is prepared later.
     */
    var resource: Resource<OrderListState>? = null

    /**
     * Selection is cleared first, then selection mode is switched off.
     */
    override fun finishActionMode() {
        viewModel.clearSelection()
        viewModel.setSelectionMode(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Walk up the fragment hierarchy looking for the bottom navigation host
        var parent: Fragment? = parentFragment
        // Ends on the nearest BottomNavFragment, or with null once past the root.
        while (parent != null && parent !is BottomNavFragment) {
            parent = parent.parentFragment
        }

        // The activity-scoped view model is resolved only under the bottom navigation
        if (parent is BottomNavFragment) {
            activityViewModel = getActivityViewModel<MainViewModel>()
        }
    }

    override fun onDestroyView() {
        // Detaches the adapter and recycles the existing item views into the shared pool before
        // the view is torn down.
        binding.recyclerView.swapAdapter(null, true)
        super.onDestroyView()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.search, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Until this runs the item is null and updateSearchMenu changes nothing on the menu, so
        // calling it here applies any state that came first.
        searchMenuItem = menu.findItem(R.id.action_search)
        updateSearchMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only within InstrumentTabActivity does the bottom padding grow by the system bar inset,
        // e.g. 8 px of own padding and a 48 px bar give 56 px.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets { root, windowInsets, padding ->
                root.updatePadding(bottom = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom + padding.bottom)
                windowInsets
            }
        }

        // The fragment itself is the adapter's host, receiving its callbacks such as
        // closePosition.
        adapter =
            PositionListAdapter(requireContext(), this)

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(
                ListItemDividerDecoration(
                    requireContext(),
                    emptySet(),
                    setOf(10, 11)
                )
            )
            setRecycledViewPool(this@PositionListFragment.recycledViewPool)
            adapter = this@PositionListFragment.adapter
        }

        // resource is assigned first because updateSearchMenu reads it instead of taking the state
        // as a parameter.
        viewModel.state.observe(viewLifecycleOwner) {
            resource = it
            updateSearchMenu()
            adapter.setState(it)
            showState(it)
        }

        // The result of each close at the market (PositionListObserver kind 1): the server's
        // refusal, or that the market order was placed.
        viewModel.updates.observe(viewLifecycleOwner) { result ->
            if (result is Failure) {
                // A failure whose throwable has no message shows no toast; other result types show
                // nothing.
                result.throwable.message?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
            } else if (result is Success) {
                Toast.makeText(requireContext(), R.string.position_market_order_placed, Toast.LENGTH_LONG).show()
            }
        }
        // Only the list without a symbol gets an options menu and so the search.
        setHasOptionsMenu(symbolId == null)
    }

    override fun trackScreen() {
        // A symbol means the view model tracks the screen for that instrument; otherwise the
        // screen view is logged with the exchange id as its only parameter.
        symbolId?.let {
            viewModel.trackScreenView(
                InstrumentId(exchangeId, it),
                Analytics.Screen.PositionList
            )
        } ?: analyticsHandler.onScreenViewed(
            Analytics.Screen.PositionList,
            mapOf(Analytics.Param.ExchangeId to exchangeId),
        )
    }

    fun updateSearchMenu() {
        // Null unless the state is a Success, which makes hasItems false during loading or after a
        // failure.
        val listState = resource?.takeIfSuccess()
        val hasItems = listState != null && listState.itemCount > 0

        // On Success the item is shown only when there are items but stays enabled; any other
        // state disables it without touching visibility.
        if (resource is Success) {
            searchMenuItem?.isVisible = hasItems
            searchMenuItem?.isEnabled = true
        } else {
            searchMenuItem?.isEnabled = false
        }

        // Without items the action view's expanded state and its listeners are left untouched.
        if (!hasItems) {
            return
        }

        val isSearchEnabled = listState?.searchEnabled
        val searchPhrase = listState?.searchPhrase
        val searchView = searchMenuItem?.actionView as? SearchView

        // Keep the search view expanded state in sync with the list state
        when {
            // Expanding restores the saved phrase with submit set, e.g. searchEnabled true and
            // phrase "eth" on a collapsed item expand it showing eth; a state with search off
            // collapses an expanded item.
            isSearchEnabled == true && searchMenuItem?.isActionViewExpanded != true -> {
                searchMenuItem?.expandActionView()
                searchView?.setQuery(searchPhrase, true)
            }

            isSearchEnabled != true && searchMenuItem?.isActionViewExpanded == true -> {
                searchMenuItem?.collapseActionView()
            }
        }

        searchView?.queryHint = getString(R.string.search)
        // Listeners are replaced on every call, so only the latest pair is ever active.
        searchView?.setOnQueryTextListener(PositionSearchListener(this))
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                viewModel.setSearchExpanded(true)
                // the main screen hears of it (FragmentMenuItemListener case 7)
                activityViewModel?.onMenuItemExpanded()
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                viewModel.setSearchExpanded(false)
                activityViewModel?.onMenuItemCollapsed()
                return true
            }
        })
    }

    /**
     * The progress, empty and error views (PositionListObserver kind 0): progress until the first
     * positions or result, the empty layout when no position shows, the error when loading failed.
     */
    private fun showState(resource: Resource<OrderListState>) {
        val data = resource.data
        // A reload that still has data keeps the spinner hidden.
        binding.progressInit.visibility = if (resource is Loading && data == null) View.VISIBLE else View.GONE
        when {
            // Checked first: a failure with no data shows the error layout, using the
            // too-many-requests text for a rate-limit exception and the throwable's own message
            // otherwise; a failure that still has data falls through to the next branch.
            resource is Failure && data == null -> binding.layoutEmptyList.setupErrorLayout(
                R.drawable.ic_positions_dark,
                R.string.error_positions_title,
                if (resource.throwable is BitmexRateLimitException) getString(R.string.too_many_requests) else resource.throwable.message
            )
            // Empty here means no AlertRow among the items, so a list holding only other row kinds
            // still shows the empty layout; a searched phrase adds a subtitle naming it.
            data != null && data.items.none { it is AlertRow } -> binding.layoutEmptyList.setupEmptyListLayout(
                R.drawable.ic_shopping_cart,
                getString(R.string.empty_positions_title),
                if (data.searchEnabled && data.searchPhrase != null) getString(R.string.search_empty_result, data.searchPhrase) else null
            )
            else -> binding.layoutEmptyList.hide()
        }
    }

    /** Closes the position at the market, after the row's close button was confirmed. */
    override fun closePosition(position: Position) {
        // Passes null as the second argument; the outcome arrives later on updates and appears as
        // a toast.
        viewModel.loadPosition(position, null)
    }

    /**
     * A failed load's error in a dialog (ClickActionListener case 17): its first 80 characters, or
     * "something went wrong" for an error with no message, and a copy button for a message.
     */
    fun showError(item: SizeItem) {
        // A row without an error opens no dialog.
        val error = item.error ?: return
        val message = error.message
        // A message over 80 characters is cut in the dialog, e.g. 200 characters show the first
        // 80, while the copy button copies the full text; only a null message gets the generic
        // text.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.error_title)
            .setMessage(message?.take(80) ?: getString(R.string.something_went_wrong))
            .setPositiveButton(R.string.snackbar_dismis_button, null)
            .apply {
                // A blank but non-null message is shown as it is, with no copy button.
                if (!message.isNullOrBlank()) setNegativeButton(R.string.copy) { _, _ -> requireContext().clipboardManager.putText(message) }
            }
            .create()
            .show()
    }

    /**
     * Puts only exchangeId and xid in the arguments, so symbolId is absent and the account-wide
     * list with search results.
     */
    companion object {
        /** The list of one account, all its instruments (a page of the aggregators, TabsPagerAdapter2). */
        fun newInstance(exchangeId: String, accountId: UUID): PositionListFragment =
            PositionListFragment().apply { arguments = bundleOf("exchangeId" to exchangeId, "xid" to accountId) }
    }
}
