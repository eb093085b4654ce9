/*
 * Shows one exchange account's orders in a list, with search, a cancel-all menu item and a
 * multi-select action mode for cancelling chosen orders. The view model's summaryState is the hub:
 * each emission goes to the adapter, is kept in resource, drives the action-mode title and
 * refreshes the menu. The menu items are captured in onPrepareOptionsMenu, and updateMenuItems
 * uses ?. calls on them, so observer updates before the menu exists change nothing. Row callbacks
 * through OrderListHost and the two nested listeners report back to this fragment, which forwards
 * selections and cancellations to the view model.
 */
package com.zalveria.android.feature.order.list.presentation

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ActionMode
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.common.ActionModeOwner
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.extensions.requireAppCompatActivity
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import android.view.Menu as ActionMenu
import unnamed.ExchangeOrderGroupUiModel
import unnamed.ExchangeOrdersViewModel
import unnamed.MainViewModel
import unnamed.OrderItem
import unnamed.OrderListAdapter
import unnamed.OrderListBinding
import unnamed.OrderListHost
import unnamed.SearchQueryListener

class OrderListFragment : BaseBindingFragment<OrderListBinding>(), OrderListHost,
        ActionModeOwner {

    /**
     * Read from the fragment's arguments; symbolId and xid may be absent, and newInstance never
     * sets symbolId, so those screens get the options menu.
     */
    private val exchangeId: String by RequiredArgument
    private val symbolId: String? by NullableArgument
    private val xid: UUID? by NullableArgument

    /**
     * Parameters reach the view model in the order exchangeId, symbolId, xid, so the arguments
     * must be set before first access.
     */
    internal val viewModel by viewModel<ExchangeOrdersViewModel> { parametersOf(exchangeId, symbolId, xid) }
    /**
     * Stays null unless the fragment sits under a BottomNavFragment, and then every ?. call on it
     * is skipped.
     */
    private var activityViewModel: MainViewModel? = null

    /**
     * Set in onViewCreated; the action-mode callback reads it, and that mode only starts from a
     * summaryState emission, which comes after the view exists.
     */
    private lateinit var adapter: OrderListAdapter
    private var actionMode: ActionMode? = null
    private val actionModeCallback = ActionModeCallback(this)

    /**
     * Latest summary, also read by ActionModeCallback for the selected count.
     */
    private var resource: Resource<ExchangeOrderGroupUiModel>? = null
    private var searchMenuItem: MenuItem? = null
    private var cancelMenuItem: MenuItem? = null
    private var isCancelAllowed = false

    /**
     * Held by the fragment rather than the view, so the pool outlives view recreation.
     */
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    /**
     * Reuses a running mode or starts one; with 3 selected the title becomes the selected_title
     * string formatted with 3. startSupportActionMode can return null, hence the check. At 0,
     * finishing the mode triggers onDestroyActionMode, which clears the selection.
     */
    fun updateActionMode(selectedSize: Int) {
        if (selectedSize > 0) {
            val actionMode = this.actionMode ?: requireAppCompatActivity()
                    .startSupportActionMode(actionModeCallback)
            this.actionMode = actionMode
            if (actionMode != null) {
                actionMode.invalidate()
                actionMode.title = getString(R.string.selected_title, selectedSize)
            }
        } else {
            actionMode?.finish()
        }
    }

    /**
     * Visibility needs a takeIfSuccess result with at least one item; the cancel item also needs
     * isCancelAllowed and no search running. Enabled state depends only on resource being Success.
     */
    private fun updateMenuItems() {
        val alertListData = resource?.takeIfSuccess()
        val enabled = alertListData != null && alertListData.itemCount > 0
        val cancelRunning = alertListData?.isSearching
        searchMenuItem?.isVisible = enabled
        cancelMenuItem?.isVisible = enabled && (isCancelAllowed && cancelRunning != true)

        searchMenuItem?.isEnabled = resource is Success
        cancelMenuItem?.isEnabled = resource is Success

        if (enabled) {
            val query = alertListData?.searchQuery
            val searchView = searchMenuItem?.actionView as? SearchView
            val searchItem = searchMenuItem
            // When the view model says a search is on but the item is collapsed, as after the menu
            // is rebuilt, expanding it and setting the stored query with submit brings the search
            // back.
            if (cancelRunning == true && (searchItem == null || !searchItem.isActionViewExpanded)) {
                searchMenuItem?.expandActionView()
                searchView?.setQuery(query, true)
            } else if (cancelRunning != true && (searchMenuItem?.isActionViewExpanded == true)) {
                searchMenuItem?.collapseActionView()
            }

            searchView?.queryHint = getString(R.string.search)
            // Listeners are set on every call because the menu item can be a new instance after
            // each prepare.
            searchView?.setOnQueryTextListener(SearchQueryListener(this))
            searchMenuItem?.setOnActionExpandListener(SearchExpandListener(this))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_cancel) {
            showCancelAllDialog()
            return true
        }

        // Other items fall through to default handling.
        return false
    }

    override fun onDestroyView() {
        // Removing and recycling the current views returns their holders to recycledViewPool
        // before the view is torn down.
        binding.recyclerView.swapAdapter(null, true)
        super.onDestroyView()
    }

    /**
     * Runs when the action mode is destroyed, so the selection and the view model's mode flag
     * reset together.
     */
    override fun finishActionMode() {
        viewModel.clearSelection()
        viewModel.setActionMode(isActionMode = false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The activity-scoped view model is only resolved when hosted inside a BottomNavFragment
        val bottomNavFragment = generateSequence(parentFragment) { it.parentFragment }
                .find { it is BottomNavFragment } ?: activity
        if (bottomNavFragment is BottomNavFragment) {
            activityViewModel = getActivityViewModel<MainViewModel>()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_order_list, menu)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Re-read on each prepare since the menu may have been recreated.
        searchMenuItem = menu.findItem(R.id.action_search)
        cancelMenuItem = menu.findItem(R.id.action_cancel)
        updateMenuItems()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Bottom insets are only applied inside InstrumentTabActivity.
        if (requireActivity() is InstrumentTabActivity) {
            binding.root.doOnApplyWindowInsets { root, insets, padding -> adjustInsetWithCutout(root, insets, padding) }
        }
        adapter = OrderListAdapter(requireContext(), this)
        binding.recyclerView.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.setRecycledViewPool(recycledViewPool)
            recyclerView.adapter = adapter
            recyclerView.addItemDecoration(ListItemDividerDecoration(requireContext(),
                    emptySet(), setOf(10, 11)))
        }

        viewModel.accountState.observe(viewLifecycleOwner, { adapter.accountState = it })
        // Whether orders can be cancelled (LiveDataObserverFactory's isCancelAllowed observer): the
        // menu's cancel item, and the rows' selection and more buttons.
        viewModel.isCancelAllowed.observe(viewLifecycleOwner) {
            isCancelAllowed = it
            updateMenuItems()
            adapter.apply {
                // Rebinding every row is done only when the selection mode actually changes.
                if (selectionMode != it) {
                    selectionMode = it
                    notifyDataSetChanged()
                }
            }
        }
        // Every new result refreshes the rows, the selection's action mode and the menu, since
        // the menu depends on the order count.
        viewModel.summaryState.observe(viewLifecycleOwner) {
            adapter.summary = it
            resource = it
            // Data can be null, for example before a result exists; then the action mode and
            // errors stay as they were.
            it.data?.let { data ->
                updateActionMode(data.selectedCount)
                data.cancelError?.let(::showError)
            }
            updateMenuItems()
        }
        // The options menu appears only for the account-wide list, not for one symbol.
        setHasOptionsMenu(symbolId == null)
    }

    /**
     * With a symbol the view model tracks the screen with an InstrumentId; otherwise the screen is
     * logged with the exchange id as a parameter.
     */
    override fun trackScreen() {
        symbolId?.let {
            viewModel.trackScreen(InstrumentId(exchangeId, it), Analytics.Screen.OrderList)
        } ?: run {
            analyticsHandler.onScreenViewed(Analytics.Screen.OrderList, mapOf(Analytics.Param.ExchangeId to exchangeId))
        }
    }

    /** Asks, then cancels every listed order (the menu's cancel, and the count row's: TaskDispatcher2 kind 3's cancelSelectedOrders). */
    fun showCancelAllDialog() {
        AlertDialog.Builder(requireActivity())
                .setMessage(R.string.cancel_all_orders)
                .setPositiveButton(R.string.cancel_yes) { _, _ ->
                    cancelOrders(adapter.customItems.mapNotNull { it.orderId }, true)
                }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
    }

    /**
     * Items may be OrderItem objects (single or selected cancel) or order ids (cancel all), so the
     * list is untyped.
     */
    fun cancelOrders(ids: List<*>, cancelAll: Boolean) {
        viewModel.cancelOrders(ids, cancelAll)
    }

    override fun selectOrders(orders: List<*>, select: Boolean) {
        viewModel.selectOrders(orders, select)
    }

    /** An order's cancel asks first (DialogClickListener case 11 runs the positive button). */
    override fun confirmCancel(order: OrderItem) {
        // Joins the non-null parts with a space: symbolTitle "ABC" and a null typeName give just
        // "ABC".
        val message = getString(R.string.cancel_order_parametrized, listOfNotNull(order.symbolTitle, order.typeName).joinToString(" "))
        AlertDialog.Builder(requireActivity())
                .setMessage(message)
                .setPositiveButton(R.string.cancel_yes) { _, _ -> cancelOrders(listOf(order), false) }
                .setNegativeButton(R.string.no, null)
                .create()
                .show()
    }

    /** A failed row's error (ClickActionListener's case): its first 80 characters, and a copy button for the whole message. */
    override fun showError(error: Throwable?) {
        // A null error shows nothing.
        if (error == null) return
        val message = error.message
        AlertDialog.Builder(requireContext())
                .setTitle(R.string.error_title)
                .setMessage(message?.take(80) ?: getString(R.string.something_went_wrong))
                .setPositiveButton(R.string.snackbar_dismis_button, null)
                .apply {
                    // The copy button appears only for a non-blank message and copies the full
                    // text, not the 80-character cut.
                    if (!message.isNullOrBlank()) setNegativeButton(R.string.copy) { _, _ -> requireContext().clipboardManager.putText(message) }
                }
                .create()
                .show()
    }

    /** The list's bottom stays above the navigation bar and a display cutout, inside InstrumentTabActivity. */
    private fun adjustInsetWithCutout(root: View, insets: WindowInsetsCompat, padding: Rect): WindowInsetsCompat {
        // The combined system-bar and cutout bottom inset is added to the padding passed in, so
        // repeated inset passes don't stack; the insets are returned unconsumed.
        val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
        root.updatePadding(bottom = padding.bottom + bottom)
        return insets
    }

    /**
     * The search item's expand and collapse (FragmentMenuItemListener case 6): the view model's
     * search opens and closes, the cancel item hides while searching, and the main screen hears of it.
     */
    private class SearchExpandListener(private val fragment: OrderListFragment) : MenuItem.OnActionExpandListener {

        /**
         * Returning true lets the expand go ahead.
         */
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            fragment.viewModel.setExpanded(true)
            // Not re-shown on collapse; it comes back when updateMenuItems next runs and the view
            // model is not searching.
            fragment.cancelMenuItem?.isVisible = false
            fragment.activityViewModel?.onMenuItemExpanded()
            return true
        }

        /**
         * Returning true lets the collapse go ahead.
         */
        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            fragment.viewModel.setExpanded(false)
            fragment.activityViewModel?.onMenuItemCollapsed()
            return true
        }
    }

    /** The selection's action mode: its cancel item cancels the selected orders. */
    private class ActionModeCallback(private val fragment: OrderListFragment) : ActionMode.Callback {

        override fun onCreateActionMode(mode: ActionMode, menu: ActionMenu): Boolean {
            mode.menuInflater.inflate(R.menu.menu_order_action_mode, menu)
            return true
        }

        /**
         * Nothing in the menu changes on prepare, so false.
         */
        override fun onPrepareActionMode(mode: ActionMode, menu: ActionMenu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
            if (item.itemId == R.id.action_cancel) {
                // A missing result counts as 0 selected, and no cancel is sent.
                val selected = fragment.resource?.data?.selectedCount ?: 0
                if (selected > 0) {
                    // Selected orders are taken from the adapter's rows: only AlertRow entries
                    // marked selected whose value is an OrderItem.
                    val ids = fragment.adapter.items.mapNotNull { row -> (row as? unnamed.AlertRow)?.takeIf { it.isSelected }?.value as? OrderItem }
                    fragment.cancelOrders(ids, false)
                }
                // The mode ends whether or not anything was cancelled, which clears the selection
                // through onDestroyActionMode.
                mode.finish()
                return true
            }
            return false
        }

        override fun onDestroyActionMode(mode: ActionMode) {
            // Cleared first so the next selection starts a fresh mode instead of reusing a
            // finished one.
            fragment.actionMode = null
            fragment.finishActionMode()
        }
    }

    /**
     * The bundle keys match the names of the argument properties above.
     */
    companion object {
        /** The open orders of one account, all its instruments (a page of the aggregators, TabsPagerAdapter2). */
        fun newInstance(exchangeId: String, accountId: UUID): OrderListFragment =
            OrderListFragment().apply { arguments = bundleOf("exchangeId" to exchangeId, "xid" to accountId) }
    }
}
