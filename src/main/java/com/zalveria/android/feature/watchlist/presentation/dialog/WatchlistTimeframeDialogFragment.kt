package com.zalveria.android.feature.watchlist.presentation.dialog

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.Resource
import com.zalveria.android.util.RequiredArgument
import java.util.Locale
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.BindingMapper
import unnamed.WatchlistTimeframe
import unnamed.DialogBottomSheetWatchlistTimeframeBinding
import unnamed.DiffStrategy
import unnamed.ItemWatchlistTimeframeBinding
import unnamed.MultiTypeAdapter
import unnamed.TimeframeClickListener
import unnamed.WatchlistTimeframeUiModel
import unnamed.Watchlists
import unnamed.WatchlistsViewModel

class WatchlistTimeframeDialogFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetWatchlistTimeframeBinding>() {

    companion object

    var watchlistId: UUID by RequiredArgument

    /**
     * The view model is the watchlist tab's (the activity's, as the watchlist pages use it), so
     * timeframe updates reach the same state that the watchlist screens observe.
     */
    private val viewModel: WatchlistsViewModel by activityViewModel()
    lateinit var adapter: MultiTypeAdapter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitle.apply {
            isVisible = true
            setText(R.string.title_ticker_timeframe)
        }

        adapter = MultiTypeAdapter(hasStableIds = true, diffStrategy = DiffStrategy.NOTIFY_DATASET_CHANGED).apply {
            val mapper = BindingMapper<ItemWatchlistTimeframeBinding, WatchlistTimeframeUiModel>(ItemWatchlistTimeframeBinding::class.java)
            mapper.bind { row, item ->
                row.text.text = item.title
                row.text.isSelected = item.selected
                row.checkIcon.isVisible = item.selected
                row.promoBadge.isVisible = item.proBadgeVisible
                row.watchAd.isVisible = item.adEnabled
                // The ad button and the row get separate listeners (0 for the ad, 1 for the row).
                row.watchAd.setOnClickListener(TimeframeClickListener(this@WatchlistTimeframeDialogFragment, item, 0))
                row.root.setOnClickListener(TimeframeClickListener(this@WatchlistTimeframeDialogFragment, item, 1))
            }
            register(WatchlistTimeframeUiModel::class.java, mapper)
        }

        binding.dialogList.layoutManager = LinearLayoutManager(binding.dialogList.context)
        binding.dialogList.adapter = adapter

        viewModel.resourceLiveData.observe(viewLifecycleOwner) { resource -> render(resource) }
    }

    /**
     * Every timeframe as a row, the watchlist's current one checked; those the user's plan doesn't
     * allow carry the pro badge (once in the header while at most one is allowed), and a watch-ad
     * button while a rewarded trial of them is offered and not active.
     */
    private fun render(resource: Resource<*>) {
        val data = resource.data as Watchlists?
        val item = data?.watchlists?.firstOrNull { it.id == watchlistId }
        // The dialog closes itself if the state has no data or its watchlist is gone.
        if (item == null) {
            dismiss()
            return
        }
        val allowed = item.allowed
        val trialActive = data.timeframesTrial.toNullable()
        binding.promoBadge.isVisible = allowed.size <= 1
        adapter.setItems(WatchlistTimeframe.available.map { timeframe ->
            val showPromo = !binding.promoBadge.isVisible && !allowed.contains(timeframe)
            val adEnabled = !allowed.contains(timeframe) && trialActive != null && !trialActive
            WatchlistTimeframeUiModel(
                timeframe.name.lowercase(Locale.ROOT),
                getString(timeframe.titleRes),
                item.timeframe == timeframe,
                showPromo,
                adEnabled,
                timeframe,
            )
        })
    }
}
