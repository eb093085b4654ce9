package com.zalveria.android.ui.xtrades

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.ExchangeTradesAdapter
import unnamed.ExchangeTradesBinding
import unnamed.ExchangeTradesViewModel

class ExchangeTradesFragment : BaseBindingFragment<ExchangeTradesBinding>() {

    val viewModel: ExchangeTradesViewModel by viewModel { parametersOf(instrumentId) }
    lateinit var tradesAdapter: ExchangeTradesAdapter
    var trades: List<ExchangeTrade>? = null
    var scrollPosition: Int? = 0
    lateinit var instrumentId: InstrumentId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment cannot work without an instrument, so a missing argument fails at creation.
        instrumentId = arguments?.getParcelable("key_instrument_id") ?: throw IllegalArgumentException("InstrumentId required")
    }

    override fun onPause() {
        super.onPause()
        // Stops the trade-id refresh started in onResume, so no background work runs while the
        // screen is paused.
        viewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        // Follows the trades each time the screen resumes; onPause clears what it started.
        viewModel.updateTradesLastId()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.doOnApplyWindowInsets { v, insets, initialPadding ->
            insets
        }

        // Stable ids plus a null item animator let rows update in place without flicker.
        tradesAdapter = ExchangeTradesAdapter(requireContext()).apply { setHasStableIds(true) }
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = tradesAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Every scroll event asks the view model for trades, so the view model has to
                    // cope with repeated calls.
                    loadTrades()
                }
            })
        }

        viewModel.tradesData.observe(viewLifecycleOwner, Observer<List<ExchangeTrade>> { data ->
            scrollPosition = null
            trades = data
            submitTrades(data)
            loadTrades()
        })
    }

    fun loadTrades() {
        viewModel.loadTrades(instrumentId, Analytics.Screen.ExchangeTradeList)
    }

    fun submitTrades(list: List<ExchangeTrade>?) {
        tradesAdapter.submitList(list ?: emptyList())
    }

}
