package com.zalveria.android.feature.watchlist.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID
import unnamed.BindingMapper
import unnamed.DialogBottomSheetWatchlistTimeframeBinding
import unnamed.ItemWatchlistTimeframeBinding
import unnamed.MultiTypeAdapter
import unnamed.UpdateWatchlistTimeframeAction
import unnamed.WatchlistTimeframeUiModel
import unnamed.WatchlistsViewModel

class WatchlistTimeframeDialogFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetWatchlistTimeframeBinding>() {

    companion object

    private val watchlistId: UUID by RequiredArgument

    /**
     * The view model is shared with the parent fragment, so timeframe updates reach the same state
     * that the watchlist screens observe.
     */
    private val viewModel: WatchlistsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(requireParentFragment())[WatchlistsViewModel::class.java]
    }
    private lateinit var adapter: MultiTypeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitle.apply {
            isVisible = true
            setText(R.string.title_ticker_timeframe)
        }

        adapter = MultiTypeAdapter(hasStableIds = true).apply {
            val mapper = BindingMapper(ItemWatchlistTimeframeBinding::class.java)
            mapper.onClick {
                // The click is sent together with this dialog's watchlist id, so the view model
                // knows which watchlist's timeframe changed.
                viewModel.inputConsumer.accept(UpdateWatchlistTimeframeAction(watchlistId, it))
            }
            register(WatchlistTimeframeUiModel::class.java, mapper)
        }

        binding.dialogList.layoutManager = LinearLayoutManager(binding.dialogList.context)
        binding.dialogList.adapter = adapter

        viewModel.observable.observe(this) { model ->
            val watchlist = model.watchlists.firstOrNull { it.id == watchlistId } ?: return@observe
            adapter.items = watchlist.timeframeItems
        }
    }
}
