/*
 * Shows the order book for one instrument as a list that starts centred on the spread row and
 * offers order, alert and settings actions. Rows flow from the view model's LiveData into
 * updateOrders, which records where the spread row is and then hands the rows to the adapter; the
 * custom layout manager reads that position on the first layout that has items. Taps and long
 * presses on levels go to onOrderClick, which either opens the alert editor or passes the price to
 * the nearest OrderFormHost. onResume re-reads the column preferences and may fade in the usage
 * hint, and onPause clears the view model's disposables.
 */
package com.zalveria.android.feature.orderbook.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.alert.edit.presentation.AlertEditActivity
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsActivity
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import com.zalveria.android.util.view.StackedHistogramView
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.IndexedItem
import unnamed.OrderFormHost
import unnamed.OrderbookAdapter
import unnamed.OrderbookBinding
import unnamed.OrderbookClickListener
import unnamed.OrderbookLevel
import unnamed.OrderbookScrollListener
import unnamed.OrderbookSpreadModel
import unnamed.OrderbookViewModel

class OrderbookFragment : BaseBindingFragment<OrderbookBinding>() {

    var instrumentId: InstrumentId by RequiredArgument
    var setupId: UUID? by NullableArgument

    lateinit var orderbookAdapter: OrderbookAdapter
    var needsInitialScroll = true
    /**
     * Index of the spread row in the latest data, or -1 when there is none; it is written by
     * updateOrders and read by the layout manager.
     */
    private var scrollTargetPosition = RecyclerView.NO_POSITION
    private val segments = listOf(
        StackedHistogramView.Segment(50f, Color.Green1.value),
        StackedHistogramView.Segment(50f, Color.Red1.value),
    )

    val viewModel: OrderbookViewModel by viewModel {
        parametersOf(instrumentId, setupId)
    }
    /** Rows that came while the list scrolled; OrderbookScrollListener shows them once it stops. */
    var data: ArrayList<IndexedItem>? = null
    var counter = 0

    private val clickListener = OrderbookClickListener(this, 0)

    // A long press on a level does the settings' long-click action at its price.
    private val settingsListener = View.OnLongClickListener { view ->
        val level = orderbookAdapter.items.getOrNull(binding.recyclerView.getChildAdapterPosition(view))
        // When the view is not bound, getChildAdapterPosition returns NO_POSITION, so getOrNull
        // yields null and nothing happens. The press is still consumed because the listener
        // returns true.
        if (level is OrderbookLevel) onOrderClick(level, viewModel.preferences.longClickAction)
        true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        resources.getInteger(android.R.integer.config_shortAnimTime)
    }

    override fun onPause() {
        super.onPause()
        viewModel.disposableHolder.clear()
    }

    override fun onResume() {
        super.onResume()
        viewModel.resume()
        binding.headerTotal.isVisible =
            viewModel.preferences.columns.contains("Total")
        binding.headerSum.isVisible =
            viewModel.preferences.columns.contains("Sum")

        // Rebinds every row, so changes to the preferences the adapter holds show up after
        // returning from another screen.
        orderbookAdapter.notifyDataSetChanged()

        // The visibility check stops the fade from restarting on each resume once the hint is
        // already showing.
        if (
            viewModel.preferences.usageHintRequired
            && binding.hintBoxLayout.visibility != View.VISIBLE
        ) {
            val animationDuration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
            // INVISIBLE keeps the hint's layout space while it is not drawn, so the list is
            // measured around it before the fade starts.
            binding.hintBoxLayout.visibility = View.INVISIBLE
            // Fade the hint box in once the list has been laid out
            binding.recyclerView.post {
                binding.hintBoxLayout.alpha = 0f
                binding.hintBoxLayout.visibility = View.VISIBLE
                binding.hintBoxLayout.animate().alpha(1f).setDuration(animationDuration)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Pads the root by the top system inset so the content starts below the status bar. The
        // insets are returned unconsumed so other listeners can still use them.
        binding.root.doOnApplyWindowInsets { root, insets, initialState ->
            root.updatePadding(top = insets.systemWindowInsetTop)
            insets
        }
        binding.histogram.setData(segments)

        orderbookAdapter = OrderbookAdapter(requireContext(), viewModel.preferences, clickListener, settingsListener).apply {
            // Stable IDs let the RecyclerView keep matching rows across the full-list updates.
            setHasStableIds(true)
        }
        // Scrolls to the spread once, on the first layout that has items
        val linearLayoutManager = object: LinearLayoutManager(context) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
                // needsInitialScroll is cleared even when there is no spread row, so later data
                // never moves the list by itself.
                if (state.itemCount > 0 && needsInitialScroll) {
                    needsInitialScroll = false
                    if (scrollTargetPosition > -1) {
                        // Puts the spread row's top edge at half the list height; for example, a
                        // list 1000 px high places the spread row's top at 500 px.
                        scrollToPositionWithOffset(scrollTargetPosition, height / 2)
                    }
                }
                super.onLayoutChildren(recycler, state)
            }
        }
        binding.recyclerView.apply {
            adapter = orderbookAdapter
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            setRecycledViewPool(RecyclerView.RecycledViewPool().apply {
                setMaxRecycledViews(1, 20)
                setMaxRecycledViews(0, 2)
            })
            addOnScrollListener(OrderbookScrollListener(this@OrderbookFragment))
        }

        binding.btnOrderbookCenter.setOnClickListener(OrderbookClickListener(this, 1))
        // The hint is dismissed for good: it is not shown on the next resume.
        binding.hintDismiss.setOnClickListener {
            viewModel.preferences.resetUsageHintRequired()
            binding.hintBoxLayout.isVisible = false
        }
        binding.btnOrderbookSettings.setOnClickListener(OrderbookClickListener(this, 2))

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so binding
        // is never touched after that.
        viewModel.data.observe(viewLifecycleOwner) {
            updateOrders(it)
        }
        binding.headerTotal.isVisible =
            viewModel.preferences.columns.contains("Total")
        binding.headerSum.isVisible =
            viewModel.preferences.columns.contains("Sum")
    }

    override val screen: Analytics.Screen
        get() = Analytics.Screen.Orderbook

    internal fun onOrderClick(level: OrderbookLevel, action: OrderbookAction) {
        if (action == OrderbookAction.Alert) {
            AlertEditActivity.start(requireActivity(), instrumentId, level.price, Analytics.Screen.Orderbook)
            return
        }

        // Only the price of the level reaches the order form, together with setupId.
        level.price.let {
            var fragment = parentFragment
            // Walks up the parent chain to the nearest OrderFormHost; the host activity
            // is the fallback. If neither is one, the click does nothing.
            while (fragment != null && fragment !is OrderFormHost) {
                fragment = fragment.parentFragment
            }
            val controller = fragment as? OrderFormHost
                ?: activity as? OrderFormHost

            controller?.openOrderFormFor(setupId, it)
        }

    }

    fun updateOrders(newData: ArrayList<IndexedItem>?) {
        binding.progressBar.isVisible = false
        binding.content.isVisible = true
        // This runs before updateData so the target is ready when that data is first laid out. For
        // example, rows [ask, ask, spread, bid] give 2. Null data, or data with no spread row,
        // gives -1, and then no initial scroll happens.
        scrollTargetPosition = newData?.indexOfFirst { it is OrderbookSpreadModel } ?: -1
        orderbookAdapter.updateData(newData ?: emptyList())
    }

}
