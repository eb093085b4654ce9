package com.zalveria.android.feature.account.core.presentation

import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.Asset
import unnamed.DialogBottomSheetListSearchBinding
import unnamed.TargetAssetViewModel

class TargetAssetSelectFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetListSearchBinding>() {

	override fun currentScreen() = Analytics.Screen.QuoteAssetSearch

	private val viewModel: TargetAssetViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		withBinding {
			// The adapter is not set here; list updates are dropped until an adapter of type
			// ListAdapter is attached.
			dialogList.layoutManager = LinearLayoutManager(requireContext())
			// Only header rows of the target asset list draw a divider.
			dialogList.addItemDecoration(
				ListItemDividerDecoration(
					context = requireContext(),
					dividerTypeIds = setOf(R.layout.item_target_asset_list_header),
					suppressDividerTypeIds = emptySet(),
				),
			)

			dialogTitle.visibility = View.VISIBLE
			dialogTitle.text = getString(R.string.select_currency)

			searchIcon.visibility = View.VISIBLE
			searchEdit.visibility = View.VISIBLE

			searchEdit.hint = getString(R.string.search_indicator_hint)
			searchClear.setOnClickListener {
				// Clearing the text fires afterTextChanged, which resets the filter term too.
				searchEdit.setText(null)
			}
			searchEdit.afterTextChanged {
				viewModel.queryInput.onNext(it)
			}
			// Reopens the keyboard whenever scrolling stops, and only while the fragment is
			// resumed.
			dialogList.onScrollListener(
				onIdleCallback = {
					showKeyboardIfResumed()
				},
			)

			// Observed with the view lifecycle, so updates stop once the view is destroyed even if
			// the dialog object lives on.
			viewModel.filteredAssets.observe(viewLifecycleOwner) { quoteAssets ->
				withBinding {
					(dialogList.adapter as? ListAdapter<Asset, *>)?.submitList(quoteAssets)
				}
			}

			// Any emission closes the sheet, so a selection must be emitted only once per choice.
			viewModel.result.observe(viewLifecycleOwner) {
				dismiss()
			}
		}
	}

	/** Runs [block] on the sheet's views. */
	private inline fun withBinding(block: DialogBottomSheetListSearchBinding.() -> Unit) = binding.block()

	/** Puts the keyboard up for the search field, only while the sheet is resumed. */
	private fun showKeyboardIfResumed() {
		if (!isResumed) return
		val searchEdit = binding.searchEdit
		searchEdit.requestFocus()
		ContextCompat.getSystemService(requireContext(), InputMethodManager::class.java)
			?.showSoftInput(searchEdit, InputMethodManager.SHOW_IMPLICIT)
	}
}
