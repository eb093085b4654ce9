/*
 * A bottom sheet that lists one exchange's instruments for one asset, lets the user narrow the
 * list by typing, and opens the chosen instrument. The four arguments from newInstance set both
 * the view model parameters and the title text. The view model's instruments LiveData drives the
 * progress bar, the adapter contents and the choice between the list and the empty layout. Text
 * typed into the search field goes to model.filter, and its result comes back through that same
 * observer. When the sheet expands, the nearest AccountDetailsHost is asked to close its tooltip.
 */
package com.zalveria.android.feature.account.details.presentation

import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.setupEmptyListLayout
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration

import java.util.UUID

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import unnamed.AccountDetailsHost
import unnamed.DialogBottomSheetListSearchBinding
import unnamed.InstrumentSearchViewModel
import unnamed.InstrumentSelectAdapter

class InstrumentSelectFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetListSearchBinding>() {

    private val xid: UUID by RequiredArgument
    private val exchangeId: String by RequiredArgument
    private val exchangeName: String by RequiredArgument
    private val asset: String by RequiredArgument

    /**
     * Koin hands these three values to the view model as positional parameters, so their order
     * here must match the order its definition reads them in.
     */
    private val model: InstrumentSearchViewModel by viewModel { parametersOf(xid, exchangeId, asset) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A chosen instrument opens on the account's own screen (ClickActionListener case 2).
        val adapter = InstrumentSelectAdapter { item ->
            startActivity(InstrumentTabActivity.instrumentTabIntentWithItem(requireContext(), item.instrumentId, xid))
            // The sheet closes only after the instrument screen has been started with this
            // account's xid.
            dismiss()
        }
        binding.run {
            dialogList.layoutManager = LinearLayoutManager(requireContext())
            dialogList.adapter = adapter
            dialogList.addItemDecoration(
                ListItemDividerDecoration(requireContext(), setOf(R.layout.item_instrument_list_header), emptySet())
            )
            dialogTitle.run {
                isVisible = true
                text = getString(R.string.asset_instrument_list_title, exchangeName, asset)
            }
            searchEdit.hint = getString(R.string.search_pair)
            searchClear.setOnClickListener {
                // Clearing the text fires afterTextChanged with an empty query, which refilters
                // the list and hides this button again.
                searchEdit.setText(null)
            }
            searchEdit.afterTextChanged {
                model.filter(it)
                // As UiCallbackDispatcher case 26: the clear button shows only for a query with non-whitespace text.
                searchClear.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
            }
            // The progress bar stays until the observer below receives a state whose isLoading is
            // false.
            progressInit.isVisible = true
            dialogList.onScrollListener { _, _ ->
                binding.searchEdit.clearFocus()
                // As LambdaDispatcher case 13: the top divider shows while rows sit above the visible area.
                binding.divider.visibility = if (dialogList.canScrollVertically(-1)) View.VISIBLE else View.GONE
            }
        }
        model.instruments.observe(viewLifecycleOwner) {
            binding.progressInit.isVisible = it.isLoading
            adapter.submitList(it.instruments)
            // The empty layout is used only for a finished load with no rows and no filter. For
            // example, 0 instruments with filtered false shows the empty layout, while 0
            // instruments with filtered true keeps the list and the search field visible, so the
            // query can still be changed.
            if (!it.isLoading) showInstruments(it.instruments.isEmpty() && !it.filtered)
        }
    }

    /**
     * The loaded list, or its empty layout when the exchange has no pair of the asset and no search
     * narrows it (ChangeHandlerTwentyFive case 8).
     */
    private fun showInstruments(empty: Boolean) = binding.run {
        progressInit.visibility = View.GONE
        if (empty) {
            dialogList.visibility = View.GONE
            layoutEmptyList.root.visibility = View.VISIBLE
            // This branch leaves the search icon and field as they are; only the other branch
            // makes them visible.
            layoutEmptyList.setupEmptyListLayout(R.drawable.ic_outline_assessment, R.string.empty_pair_title)
        } else {
            dialogList.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            searchEdit.visibility = View.VISIBLE
            layoutEmptyList.root.visibility = View.GONE
            // Each non-empty update jumps back to the first row, so a new filter result is not
            // shown from an old scroll position.
            dialogList.scrollToPosition(0)
        }
    }

    override fun expandDialog(dialog: BottomSheetDialog) {
        super.expandDialog(dialog)
        // Nearest host up the fragment chain, else the activity
        var parent = parentFragment
        while (parent != null && parent !is AccountDetailsHost) {
            parent = parent.parentFragment
        }
        val host = parent as? AccountDetailsHost ?: activity as? AccountDetailsHost
        // If neither the fragment chain nor the activity is an AccountDetailsHost, host is null
        // and the tooltip call is skipped.
        host?.closeTooltip()
    }

    companion object {
        /**
         * Each value is stored under the same key as the delegated property that reads it back
         * above.
         */
        fun newInstance(exchangeId: String, exchangeName: String, xid: UUID, asset: String) = InstrumentSelectFragment().apply {
            arguments = bundleOf("exchangeId" to exchangeId, "exchangeName" to exchangeName, "xid" to xid, "asset" to asset)
        }
    }
}
