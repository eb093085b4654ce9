/*
 * Shows a bottom sheet that lists watchlists for one instrument and lets the user create another.
 * Tapping a row dispatches a toggle for that watchlist, and a name typed into the field is
 * dispatched as a create action through PromoColumnAdapters. Each update from the view model's
 * combined live data replaces the rows, refreshes the count label, the names the field refuses and
 * whether the field is enabled.
 */
package com.zalveria.android.feature.watchlist.select.presentation

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import unnamed.BindingMapper
import unnamed.CreateWatchlistAction
import unnamed.DiffStrategy
import unnamed.EmptyCreated
import unnamed.InstrumentWatchlistViewModel
import unnamed.ItemWatchlistSelectBinding
import unnamed.ListBinding
import unnamed.MultiTypeAdapter
import unnamed.PromoColumnAdapters
import unnamed.ToggleWatchlistSelectionAction
import unnamed.WatchlistItemSelectUiModel

class WatchlistSelectDialogFragment : TrackedBindingBottomSheetDialogFragment<ListBinding>() {

    companion object {
        /**
         * The bundle keys are the names of the two delegated properties below.
         */
        fun newInstance(instrumentId: InstrumentId, screen: Analytics.Screen) = WatchlistSelectDialogFragment().apply {
            arguments = bundleOf("instrumentId" to instrumentId, "screen" to screen)
        }
    }

    val instrumentId: InstrumentId by RequiredArgument
    val screen: Analytics.Screen by RequiredArgument

    /**
     * The instrument screen's own, resolved lazily because the adapter's click handler reads it only
     * after the dialog is attached.
     */
    private val viewModel: InstrumentWatchlistViewModel by activityViewModel { parametersOf(instrumentId) }
    /**
     * Built with the fragment, before any view exists; its click handler touches the view model
     * only when a row is tapped.
     */
    private val adapter: MultiTypeAdapter =
        MultiTypeAdapter(hasStableIds = true, diffStrategy = DiffStrategy.DIFF_UTIL).apply {
            val mapper = BindingMapper<ItemWatchlistSelectBinding, WatchlistItemSelectUiModel>(ItemWatchlistSelectBinding::class.java)
            mapper.bind { binding, item ->
                binding.setItem(item)
                binding.root.setOnClickListener { viewModel.dispatch(ToggleWatchlistSelectionAction(item)) }
            }
            register(WatchlistItemSelectUiModel::class.java, mapper)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.dialogTitle.text = getString(R.string.add_to_watchlist)
        binding.dialogTitle.isVisible = true
        binding.dialogList.adapter = adapter
        binding.editNewList.hint = getString(R.string.new_watchlist_hint)
        val promoColumnAdapters = PromoColumnAdapters(binding.editNewList, binding.editNewListContainer) {
            viewModel.dispatch(CreateWatchlistAction(it))
        }

        viewModel.combinedLiveData.observe(viewLifecycleOwner) {
            // A pair whose first value is null leaves the previous rows, label and field state
            // untouched.
            val models: List<WatchlistItemSelectUiModel> = it.first ?: return@observe
            adapter.items = models
            // Shows the count against the limit; a listed name is refused for a new watchlist, and
            // no new one can be made once the count reaches the limit.
            val limit = viewModel.watchlistsLimit
            // The non-null assertion throws if the layout has no view with this id.
            binding.root.findViewById<TextView>(R.id.dialog_title_info)!!.apply {
                isVisible = true
                text = getString(R.string.limit_label, models.size, limit)
            }
            promoColumnAdapters.existingNames = models.map { model -> model.name }
            // With a limit of 5, four watchlists leave the field enabled and five disable it.
            binding.editNewListContainer.isEnabled = models.size < limit

            // The name field is reset only after the new rows and names are applied, when the
            // pair's second value is EmptyCreated.
            if (it.second is EmptyCreated) {
                promoColumnAdapters.reset()
            }
        }
    }
}
