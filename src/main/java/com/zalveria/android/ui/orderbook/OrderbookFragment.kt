/*
 * Shows the order book of one exchange instrument in a RecyclerView, fed by the view model's
 * orderRows LiveData. Rows that arrive while the list is scrolling are parked in a single pending
 * field and diffed in once scrolling stops. The first layout that has rows centres the spread row.
 * refreshHeaders starts the order book subscription, either from onStart or from
 * setUserVisibleHint, and onStop or hiding the page clears it. Taps and long presses pair the
 * tapped row with the view model's configured action to open order entry or alert editing.
 */
package com.zalveria.android.ui.orderbook

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.support.v7.util.DiffUtil
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import java.util.ArrayList

import com.elrozo.lachesis.common.model.ExchangeInstrumentId
import com.zalveria.android.R
import com.zalveria.android.activity.AlertEditActivity
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.gui.AddAccountActivity
import com.zalveria.android.gui.OrderConstructorActivity
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsActivity

import unnamed.AccountManager
import unnamed.AccountRepository
import unnamed.FragmentOrderbookBinding
import unnamed.ItemAction
import unnamed.ItemType
import unnamed.Observer
import unnamed.OrderbookAdapter
import unnamed.OrderbookColumn
import unnamed.OrderbookDiffCallback
import unnamed.OrderbookItem
import unnamed.OrderbookItemAnimator
import unnamed.ParametersFactory
import unnamed.ViewModelResolver

class OrderbookFragment : BaseFragment() {

  /**
   * Built in onCreate from the "instrument_exchange" and "instrument_symbol" arguments; onCreate
   * throws IllegalArgumentException if either is missing.
   */
  private lateinit var exchangeInstrumentId: ExchangeInstrumentId

  private lateinit var binding: FragmentOrderbookBinding
  /**
   * Resolved in onCreate with exchangeInstrumentId as its parameter, so it exists before
   * onCreateView and the listeners use it.
   */
  private lateinit var viewModel: OrderbookViewModel

  private lateinit var orderbookAdapter: OrderbookAdapter

  /**
   * Holds the last state seen by the scroll listener; any value other than idle makes incoming
   * rows wait in items.
   */
  private var scrollState = RecyclerView.SCROLL_STATE_IDLE
  private var animationDuration: Long = 0
  // Rows received while the list is scrolling, applied once it becomes idle
  private var items: List<OrderbookItem>? = null

  /**
   * Set again by the refresh button. It is cleared by consumeInitialScroll, or by any scroll state
   * change once the adapter has rows, so a user drag cancels a pending centring.
   */
  private var initialScroll = true
  /**
   * Position of the first Spread row in the last applied rows, or -1 when there is none; the
   * layout manager centres only when it is not negative.
   */
  private var spreadIndex = -1

  private val itemClickListener = ItemClickListener()
  private val itemLongClickListener = ItemLongClickListener()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val exchange = arguments?.getString("instrument_exchange")
      ?: throw IllegalArgumentException("Exchange required")
    val symbol = arguments?.getString("instrument_symbol")
      ?: throw IllegalArgumentException("Symbol required")
    exchangeInstrumentId = ExchangeInstrumentId(exchange, symbol)

    viewModel = ViewModelResolver.getViewModel(this, OrderbookViewModel::class, null, null, null) {
      ParametersFactory.parametersOf(exchangeInstrumentId)
    }
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    val b = FragmentOrderbookBinding.inflate(inflater, container)
    binding = b

    // Stable ids let RecyclerView keep row identity across the DiffUtil updates made in
    // updateItems.
    orderbookAdapter = OrderbookAdapter(context!!, viewModel, itemClickListener, itemLongClickListener).apply {
      setHasStableIds(true)
    }

    val layoutManager = object : LinearLayoutManager(context) {
      // The flag is consumed only on a pass with items, so empty layouts keep it armed. With no
      // spread row it is still spent. For example, with an 800 px list and the spread at position
      // 20, row 20 is placed with its top 400 px below the list top.
      override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Centre the spread row on the first layout with data
        if (state.itemCount > 0 && consumeInitialScroll() && spreadIndex >= 0) {
          scrollToPositionWithOffset(spreadIndex, height / 2)
        }
        super.onLayoutChildren(recycler, state)
      }
    }

    binding.recyclerView.apply {
      adapter = orderbookAdapter
      this.layoutManager = layoutManager
      itemAnimator = OrderbookItemAnimator(viewModel)
      addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
          scrollState = newState
          // Once rows exist, a drag or fling cancels any pending centring so the list doesn't jump
          // under the user.
          if (orderbookAdapter.itemCount > 0) {
            initialScroll = false
          }
          // On reaching idle, only the newest parked rows are applied, because each emission
          // during the scroll overwrote items; the slot is then emptied.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val itemsCopy = items ?: return
            updateItems(itemsCopy)
            items = null
          }
        }
      })
    }

    // Each emission hides the progress bar; an idle list is diffed at once, otherwise the rows
    // wait for the listener above.
    viewModel.orderRows.observe(viewLifecycleOwner, Observer { orderRows ->
      binding.progressBar.visibility = View.GONE
      if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
        updateItems(orderRows)
      } else {
        items = orderRows
      }
    })

    // stopScroll runs first so that any idle state change it fires, which clears initialScroll,
    // happens before the flag is re-armed; requestLayout then lets onLayoutChildren centre the
    // spread.
    binding.refreshButton.setOnClickListener {
      binding.recyclerView.stopScroll()
      initialScroll = true
      binding.recyclerView.requestLayout()
    }
    binding.instrumentInfoButton.setOnClickListener {
      AccountRepository.openInstrument(viewModel.instrumentId)
    }
    binding.settingsButton.setOnClickListener {
      startActivity(Intent(context!!, OrderbookSettingsActivity::class.java))
    }

    // The title is destructured into instrument, lot and currency strings for the headers; a null
    // title changes nothing.
    viewModel.title.observe(viewLifecycleOwner, Observer { title ->
      title?.let {
        val (instrument, lot, currency) = it

        orderbookAdapter.headerTitle = context?.getString(R.string.orderbook_title, instrument)

        binding.headerTotal.text = getString(R.string.orderbook_header_total, currency)
        binding.headerPrice.text = getString(R.string.orderbook_header_price, instrument)
        binding.headerSize.text = getString(R.string.orderbook_header_size, lot)
        binding.headerSum.text = getString(R.string.orderbook_header_sum, lot)
      }
    })

    // Column headers follow visibleColumns by enum name; refreshHeaders repeats this so changes
    // made in settings show when the page is shown again.
    binding.headerTotal.visibility =
      if (viewModel.visibleColumns().contains(OrderbookColumn.Total.name)) View.VISIBLE else View.GONE
    binding.headerSum.visibility =
      if (viewModel.visibleColumns().contains(OrderbookColumn.Sum.name)) View.VISIBLE else View.GONE

    return binding.root
  }

  override fun onStart() {
    super.onStart()

    // Only a visible page starts the subscription; a hidden one waits for
    // setUserVisibleHint(true).
    if (userVisibleHint) {
      refreshHeaders()
    }
  }

  override fun onStop() {
    super.onStop()

    // Clearing the view model's disposables ends the order book subscription; refreshHeaders
    // restarts it through observeOrderbook.
    viewModel.disposables.clear()
  }

  override fun setUserVisibleHint(isVisibleToUser: Boolean) {
    super.setUserVisibleHint(isVisibleToUser)

    // setUserVisibleHint can run before onCreate, when viewModel is not yet assigned.
    if (this::viewModel.isInitialized) {
      if (isVisibleToUser) {
        refreshHeaders()
      } else {
        viewModel.disposables.clear()
      }
    }
  }

  private fun refreshHeaders() {
    binding.headerTotal.visibility =
      if (viewModel.visibleColumns().contains(OrderbookColumn.Total.name)) View.VISIBLE else View.GONE
    binding.headerSum.visibility =
      if (viewModel.visibleColumns().contains(OrderbookColumn.Sum.name)) View.VISIBLE else View.GONE
    // Rebinds every row so rows follow any change in column visibility.
    orderbookAdapter.notifyDataSetChanged()

    viewModel.observeOrderbook()

    if (viewModel.shouldShowHint()) {
      showHintBox()
    }
  }

  private fun showHintBox() {
    // An already visible box is left alone so the entrance animation doesn't replay.
    if (binding.hintBoxLayout.visibility != View.VISIBLE) {
      val animDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()

      // INVISIBLE lets the box be measured, so its height is known in the posted block; starting
      // one height lower at alpha 0, it slides up and fades in.
      binding.hintBoxLayout.visibility = View.INVISIBLE
      binding.recyclerView.post {
        binding.hintBoxLayout.translationY = binding.hintBoxLayout.height.toFloat()
        binding.hintBoxLayout.alpha = 0f
        binding.hintBoxLayout.visibility = View.VISIBLE
        // View elevation exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
          binding.hintBoxLayout.elevation = resources.getDimension(R.dimen.hintbox_elevation)
        }

        binding.hintBoxLayout.animate()
          .translationY(0f)
          .alpha(1f)
          .setDuration(animDuration)
          .setInterpolator(DecelerateInterpolator())
          .setListener(null)
          .start()

        // Closing stores the choice with setShowHint(false) and fades the box out; GONE at the end
        // frees its layout space.
        binding.hintBoxClose.setOnClickListener {
          viewModel.setShowHint(false)

          binding.hintBoxLayout.animate().alpha(0f)
            .setDuration(animDuration)
            .setListener(object : AnimatorListenerAdapter() {
              override fun onAnimationEnd(animation: Animator) {
                binding.hintBoxLayout.visibility = View.GONE
              }
            }).start()
        }
      }
    }
  }

  // Returns whether the initial scroll is still pending and clears it
  private fun consumeInitialScroll(): Boolean {
    // also returns the old value and then clears the flag, so only the first caller sees true.
    return initialScroll.also { initialScroll = false }
  }

  private fun updateItems(itemsCopy: List<OrderbookItem>?) {
    // Computed before the diff is dispatched, so the next layout pass uses positions from the new
    // rows.
    spreadIndex = itemsCopy?.indexOfFirst { item -> item.type == ItemType.Spread } ?: -1
    orderbookAdapter.run {
      val newItems = itemsCopy ?: emptyList()

      // The old rows are copied because the callback compares against them after rows is cleared;
      // rows holds the new list before dispatchUpdatesTo, so rebinding reads new data.
      val diff = OrderbookDiffCallback(this, ArrayList(rows), newItems)
      rows.clear()
      rows.addAll(newItems)
      DiffUtil.calculateDiff(diff).dispatchUpdatesTo(this)
    }
  }

  private fun handleItemAction(item: OrderbookItem?, action: ItemAction?) {
    // A null action, or any action besides Order and Alert, does nothing.
    when (action) {
      ItemAction.Order -> {
        val instrument = viewModel.instrument.current() ?: return
        // With no account for the instrument's exchange, the add-account screen opens instead of
        // order entry.
        if (AccountManager.getInstance().getAccount(instrument.exchange) == null) {
          AddAccountActivity.start(activity!!, instrument.exchange)
          return
        }

        // The tapped row's price and amount prefill the order; "Orderbook" is passed as a source
        // label.
        OrderConstructorActivity.start(
          activity,
          instrument.exchange,
          instrument.symbol,
          item?.price,
          item?.amount,
          "Orderbook")
      }
      ItemAction.Alert -> {
        val instrument = viewModel.instrument.current() ?: return

        // toPlainString avoids exponent notation; a price of 1E-8 becomes "0.00000001".
        val price = item?.price?.toPlainString()
        startActivity(
          AlertEditActivity.createIntentForInstrument(
            context,
            instrument.exchange,
            instrument.symbol,
            price,
            0))
      }
    }
  }

  private inner class ItemClickListener : View.OnClickListener {

    override fun onClick(view: View) {
      val position = binding.recyclerView.getChildAdapterPosition(view)
      val item = orderbookAdapter.getItem(position)
      handleItemAction(item, viewModel.clickAction())
    }
  }

  private inner class ItemLongClickListener : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
      val position = binding.recyclerView.getChildAdapterPosition(view)
      val item = orderbookAdapter.getItem(position)
      handleItemAction(item, viewModel.longClickAction())
      // Returning true consumes the long press so no click follows it.
      return true
    }
  }
}
