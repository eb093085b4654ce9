package com.zalveria.android.feature.account.core.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.Asset
import unnamed.DialogBottomSheetListSearchBinding
import unnamed.ItemTargetAssetItemBinding
import unnamed.TargetAssetViewModel

class TargetAssetSelectFragment : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetListSearchBinding>() {

	override fun currentScreen() = Analytics.Screen.QuoteAssetSearch

	val viewModel: TargetAssetViewModel by viewModel()

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		withBinding {
			dialogList.layoutManager = LinearLayoutManager(requireContext())
			dialogList.adapter = AssetAdapter()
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
				// As DispatchingFunction1 case 18: the clear button shows only for text that is not blank.
				searchClear.visibility = if (it.isBlank()) View.GONE else View.VISIBLE
			}
			// Reopens the keyboard whenever scrolling stops, and only while the fragment is
			// resumed.
			dialogList.onScrollListener(
				onIdleCallback = {
					showKeyboardIfResumed()
				},
			)
			// As LambdaDispatcher's last case: the top divider shows while rows sit above the visible area.
			dialogList.onScrollListener { _, _ ->
				divider.visibility = if (dialogList.canScrollVertically(-1)) View.VISIBLE else View.GONE
			}

			// Observed with the view lifecycle, so updates stop once the view is destroyed even if
			// the dialog object lives on.
			viewModel.filteredAssets.observe(viewLifecycleOwner) { quoteAssets ->
				withBinding {
					(dialogList.adapter as? ListAdapter<Asset, *>)?.submitList(quoteAssets)
				}
			}

			viewModel.selectedCode.observe(viewLifecycleOwner) { code ->
				(dialogList.adapter as AssetAdapter).selectedCode = code
			}

			// Any emission closes the sheet, so a selection must be emitted only once per choice.
			viewModel.result.observe(viewLifecycleOwner) {
				dismiss()
			}
			// A choice that could not be set leaves the sheet open and says so.
			viewModel.error.observe(viewLifecycleOwner) {
				Toast.makeText(requireContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show()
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

	/**
	 * The assets' rows as SwitchedFunction2's last case binds them: the name, the code (else the
	 * name) and the check of the selected asset; a tap chooses the asset (ClickActionListener case 28).
	 */
	private inner class AssetAdapter : ListAdapter<Asset, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Asset>() {
		override fun areItemsTheSame(oldItem: Asset, newItem: Asset) = oldItem.id == newItem.id
		override fun areContentsTheSame(oldItem: Asset, newItem: Asset) = oldItem == newItem
	}) {
		var selectedCode: String? = null
			set(value) {
				field = value
				notifyDataSetChanged()
			}

		override fun getItemViewType(position: Int) = R.layout.item_target_asset_item

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
			object : RecyclerView.ViewHolder(ItemTargetAssetItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).root) {}

		override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
			val asset = getItem(position)
			ItemTargetAssetItemBinding.bind(holder.itemView).apply {
				name.text = asset.name
				code.text = asset.id
				checkIcon.isVisible = asset.id == selectedCode
				root.setOnClickListener { viewModel.updateRecents(asset) }
			}
		}
	}
}
