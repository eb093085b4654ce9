/*
 * Shows a list of trades for an exchange and xid, narrowed to one instrument when symbolId is
 * given, in a RecyclerView fed by the view model's tradeSummary stream, observed with the view
 * lifecycle. Each emitted Resource is kept in resource, passed to the adapter, mapped to the
 * progress, empty or error layout, and used to refresh the search menu item. Both the observer and
 * onPrepareOptionsMenu call updateSearchMenu, so whichever runs last applies the latest state.
 * Search expansion and trade selection live in the view model. An activity-scoped MainViewModel is
 * told of search expand and collapse only when a BottomNavFragment hosts this fragment.
 */
package com.zalveria.android.feature.trade.list.presentation

import android.graphics.Rect
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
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
import com.zalveria.android.util.extensions.putText
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.setupErrorLayout
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.MainViewModel
import unnamed.OrderListBinding
import unnamed.SearchQueryListener
import unnamed.SizeItem
import unnamed.TradeListAdapter
import unnamed.TradeSummaryViewModel
import unnamed.TradesData

@StabilityInferred(parameters = 0)
internal class TradeListFragment : BaseBindingFragment<OrderListBinding>(), ActionModeOwner {
  private val exchangeId: String by RequiredArgument
  private val symbolId: String? by NullableArgument
  private val xid: UUID by RequiredArgument

  /**
   * Koin builds the view model lazily with exchangeId, symbolId and xid in that order, so the
   * arguments must be set before first access.
   */
  internal val tradeListViewModel: TradeSummaryViewModel by viewModel {
    parametersOf(exchangeId, symbolId, xid)
  }

  /**
   * Stays null unless onCreate finds a BottomNavFragment host, and the expand and collapse
   * callbacks then skip it.
   */
  private var viewModel: MainViewModel? = null

  private lateinit var adapter: TradeListAdapter

  private var searchMenuItem: MenuItem? = null
  /**
   * The latest tradeSummary value. updateSearchMenu reads this field because onPrepareOptionsMenu
   * can run between emissions.
   */
  private var resource: Resource<TradesData>? = null

  /**
   * Held by the fragment rather than the view, so each RecyclerView created in onViewCreated
   * reuses the same pool.
   */
  private val viewPool = RecyclerView.RecycledViewPool()

  override fun finishActionMode() {
    // Clears the selected trades first, then leaves selection mode.
    tradeListViewModel.clearSelection()
    tradeListViewModel.setSelectionMode(isInMode = false)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Walk up the fragment hierarchy looking for the bottom navigation host.
    var parent = parentFragment
    // Stops at the nearest BottomNavFragment ancestor, or at null once the top of the hierarchy is
    // passed.
    while (parent != null && parent !is BottomNavFragment) {
      parent = parent.parentFragment
    }

    // Falls back to the hosting activity when no ancestor fragment matches.
    if ((parent as? BottomNavFragment ?: activity as? BottomNavFragment) != null) {
      viewModel = getActivityViewModel<MainViewModel>()
    }
  }

  override fun onCreateOptionsMenu(
    menu: Menu,
    inflater: MenuInflater,
  ) {
    inflater.inflate(R.menu.search, menu)
  }

  override fun onDestroyView() {
    // Detaches the adapter and, because removeAndRecycleExistingViews is true, recycles the
    // current item views into viewPool before the binding is released.
    binding.recyclerView.swapAdapter(null, true)
    super.onDestroyView()
  }

  override fun onPrepareOptionsMenu(menu: Menu) {
    super.onPrepareOptionsMenu(menu)

    // Caches the item so that later emissions can update it without a new menu pass.
    searchMenuItem = menu.findItem(R.id.action_search)
    updateSearchMenu()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    (requireActivity() as? InstrumentTabActivity)?.let {
      // Bottom insets are applied only when the list sits inside InstrumentTabActivity.
      binding.root.doOnApplyWindowInsets { root, insets, padding -> adjustInsetWithCutout(root, insets, padding) }
    }

    // Each view gets a new adapter. Row clicks go to the view model's selection, and failed-page
    // rows go to onErrorClicked.
    adapter =
      TradeListAdapter(
        context = requireContext(),
        onItemClicked = { trade ->
          tradeListViewModel.selectTrade(trade)
        },
        onErrorClicked = ::onErrorClicked,
      )

    binding.recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext())

      addItemDecoration(
        ListItemDividerDecoration(
          context = requireContext(),
          dividerTypeIds = emptySet(),
          suppressDividerTypeIds = setOf(11, 10)
        )
      )

      setRecycledViewPool(viewPool)

      adapter = this@TradeListFragment.adapter
    }

    tradeListViewModel.tradeSummary.observe(viewLifecycleOwner) { current ->
      resource = current
      adapter.setData(current)
      showState(current)
      updateSearchMenu()
    }

    // Only the list without a symbolId gets the search menu.
    setHasOptionsMenu(symbolId == null)
  }

  override fun trackScreen() {
    symbolId?.let {
      // With a symbol, the view model gets the instrument and screen. Otherwise the screen view is
      // logged directly with the exchange id.
      tradeListViewModel.loadTrades(instrumentId = InstrumentId(exchangeId, it), screen = Analytics.Screen.TradeList)
    } ?: analyticsHandler.onScreenViewed(
      screen = Analytics.Screen.TradeList,
      params = mapOf(Analytics.Param.ExchangeId to exchangeId)
    )
  }

  private fun updateSearchMenu() {
    val tradesData = resource?.takeIfSuccess<TradesData>()
    // For example, a Success holding a count of 0 hides search, while a count of 3 shows it.
    val visible = tradesData != null && tradesData.count > 0

    if (resource is Success<*>) {
      searchMenuItem?.isVisible = visible
      searchMenuItem?.isEnabled = true
    } else {
      // During Loading or Failure the item is only disabled, so it keeps whatever visibility the
      // last Success gave it.
      searchMenuItem?.isEnabled = false
    }

    if (visible) {
      val queryExpanded = tradesData?.searchExpanded
      val query = tradesData?.query

      val searchView = searchMenuItem?.actionView as? SearchView

      when {
        // Brings the action view into line with the stored searchExpanded flag, so a recreated
        // menu reopens the search with its query.
        queryExpanded == true && searchMenuItem?.isActionViewExpanded != true -> {
          searchMenuItem?.expandActionView()
          // Passing true submits the restored query again through the listener.
          searchView?.setQuery(query, true)
        }
        queryExpanded != true && searchMenuItem?.isActionViewExpanded == true -> {
          searchMenuItem?.collapseActionView()
        }
      }

      // The hint and the listeners are set again on every call while search is visible.
      searchView?.apply {
        queryHint = getString(R.string.search)

        setOnQueryTextListener(SearchQueryListener(this@TradeListFragment))
      }

      searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
          tradeListViewModel.setSearchExpanded(true)
          // the main screen hears of it (FragmentMenuItemListener's last case)
          viewModel?.onMenuItemExpanded()
          return true
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
          tradeListViewModel.setSearchExpanded(false)
          viewModel?.onMenuItemCollapsed()
          return true
        }
      })
    }
  }

  /** The list's bottom stays above the navigation bar and a display cutout, inside InstrumentTabActivity. */
  private fun adjustInsetWithCutout(root: View, insets: WindowInsetsCompat, padding: Rect): WindowInsetsCompat {
    // Uses the larger bottom edge of the system bars and the display cutout together.
    val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars() or WindowInsetsCompat.Type.displayCutout()).bottom
    // Adds the inset to the view's original padding, so 8 px of padding plus a 48 px bar gives 56
    // px.
    root.updatePadding(bottom = padding.bottom + bottom)
    // Returns the insets unconsumed, so child views still receive them.
    return insets
  }

  /**
   * The progress and empty states of the trades (as TradeListObserver shows them): progress until
   * the first trades or result, the empty layout when none match, the error when loading failed.
   */
  private fun showState(resource: Resource<TradesData>) {
    val data = resource.data
    // The spinner shows only while loading with no data yet. A refresh over existing trades shows
    // none.
    binding.progressInit.visibility = if (resource is Loading && data == null) View.VISIBLE else View.GONE
    when {
      // A Failure that still holds earlier data falls through to the data checks, so the stale
      // list stays visible instead of the error.
      resource is Failure && data == null -> binding.layoutEmptyList.setupErrorLayout(
        image = R.drawable.ic_trades_dark,
        title = R.string.error_trades_title,
        message = resource.throwable.message
      )
      data != null && data.trades.isEmpty() -> binding.layoutEmptyList.setupEmptyListLayout(
        R.drawable.ic_trades_dark,
        getString(R.string.empty_trades_title),
        if (data.searchExpanded && data.query != null) getString(R.string.search_empty_result, data.query) else null
      )
      else -> binding.layoutEmptyList.hide()
    }
  }

  /** A failed page of trades (ErrorClickHandler case 3): its error in a dialog, with a copy button. */
  private fun onErrorClicked(item: SizeItem) {
    val message = item.error?.message
    val builder = AlertDialog.Builder(requireContext())
      .setTitle(R.string.error_title)
      .setMessage(message?.take(80) ?: getString(R.string.something_went_wrong))
      .setPositiveButton(R.string.snackbar_dismis_button, null)
    // Copy is offered only for a non-blank message. A blank one is shown as it is, without the
    // button.
    if (!message.isNullOrBlank()) {
      builder.setNegativeButton(R.string.copy) { _, _ ->
        requireContext().clipboardManager.putText(message)
      }
    }
    builder.create().show()
  }

  companion object {
    /** The list of one account, all its instruments (a page of the aggregators, TabsPagerAdapter2). */
    fun newInstance(exchangeId: String, accountId: UUID): TradeListFragment =
      TradeListFragment().apply { arguments = bundleOf("exchangeId" to exchangeId, "xid" to accountId) }
  }
}
