package com.zalveria.android.feature.account.core.presentation

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter

import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.DialogBottomSheetListSearchBinding
import unnamed.TargetAssetViewModel

class TargetAssetSelectFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetListSearchBinding>() {

	override val screen = Analytics.Screen.QuoteAssetSearch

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
				viewModel.filterTerm.onNext(it)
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
			viewModel.quoteAssets.observe(viewLifecycleOwner) { quoteAssets ->
				withBinding {
					(dialogList.adapter as? ListAdapter<TargetAssetListItem, *>)?.submitList(quoteAssets)
				}
			}

			// Any emission closes the sheet, so a selection must be emitted only once per choice.
			viewModel.targetAssetSelect.observe(viewLifecycleOwner) {
				dismiss()
			}
		}
	}
}
