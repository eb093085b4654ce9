/*
 * Shows the exchange trades for the one instrument passed in the fragment arguments, using a view
 * model built by Koin with that instrument. onCreate reads the instrument and creates the view
 * model, and onViewCreated sets up the list and observes trade data and loading state. Each new
 * list is stored, handed to the adapter and followed by another load request, as is every scroll
 * event. onResume starts updateTradesLastId on an IO thread, and onPause clears the view model's
 * disposables that hold it.
 */
package com.zalveria.android.ui.xtrades

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.ExchangeTradeModel
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.doOnApplyWindowInsets
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.ExchangeTradesAdapter
import unnamed.ExchangeTradesBinding
import unnamed.ExchangeTradesViewModel

class ExchangeTradesFragment : BaseBindingFragment<ExchangeTradesBinding>() {

    lateinit var viewModel: ExchangeTradesViewModel
    lateinit var tradesAdapter: ExchangeTradesAdapter
    var trades: List<ExchangeTradeModel>? = null
    var scrollPosition: Int? = 0
    lateinit var instrumentId: InstrumentId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument throws IllegalArgumentException, so callers must put a parcelable
        // InstrumentId under this key.
        instrumentId = arguments?.getParcelable("key_instrument_id") ?: throw IllegalArgumentException("InstrumentId required")
        // instrumentId must already be set, since it is passed as the view model's constructor
        // parameter.
        viewModel = getViewModel { parametersOf(instrumentId) }
    }

    override fun onPause() {
        super.onPause()
        viewModel.disposables.clear()
    }

    override fun onResume() {
        super.onResume()
        val disposable = Completable.fromAction(viewModel::updateTradesLastId).subscribeOn(Schedulers.io()).subscribe()
        viewModel.disposables.add(disposable)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.root.doOnApplyWindowInsets { v, insets, initialPadding ->
            insets
        }

        // Stable ids must be set before the adapter is attached, since RecyclerView rejects the
        // change once observers are registered.
        tradesAdapter = ExchangeTradesAdapter(requireContext()).apply { setHasStableIds(true) }
        with(binding.recyclerView) {
            setHasFixedSize(true)
            adapter = tradesAdapter
            layoutManager = LinearLayoutManager(context)
            itemAnimator = null
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // This fires on every scroll step, including layout-only callbacks with dy of
                    // 0, so loadTrades can be requested many times.
                    loadTrades()
                }
            })
        }

        viewModel.tradesData.observe(viewLifecycleOwner, Observer<List<ExchangeTradeModel>> { data ->
            scrollPosition = null
            trades = data
            submitTrades(data)
            loadTrades()
        })

        viewModel.loadingState.observe(viewLifecycleOwner, Observer<LoadingState> { state ->
            when (state) {
                null -> {
                    scrollPosition = binding.recyclerView.computeVerticalScrollOffset()
                    binding.progressBar.show()
                }
                LoadingState.Loading -> binding.progressBar.show()
                else -> binding.progressBar.hide()
            }
            // Shows the empty state only once loading is Loaded and a list has arrived with no
            // items; a null list leaves it false.
            binding.isEmpty = state == LoadingState.Loaded && trades?.isEmpty() == true
        })
    }

    fun loadTrades() {
        viewModel.loadTrades(instrumentId, Analytics.Screen.ExchangeTradeList)
    }

    fun submitTrades(list: List<ExchangeTradeModel>?) {
        tradesAdapter.submitList(list ?: emptyList())
    }

}
