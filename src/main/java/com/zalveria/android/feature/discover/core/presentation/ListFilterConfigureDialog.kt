/*
 * Lets the user pick values for a list-type discover filter in a bottom sheet with a search box
 * and Done and Delete buttons. The filter and an optional earlier ListFilter come from the
 * arguments and are passed to a Koin-built FilterSearchViewModel, whose listLiveData fills a
 * grouped adapter with stable ids and DiffUtil diffing. Text changes go to SearchQueryHandler, the
 * two buttons share ListFilterConfigureClickListener with 0 for Done and 1 for Delete, and
 * scrolling moves focus off the search field.
 */
package com.zalveria.android.feature.discover.core.presentation

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import unnamed.CoinSortGroupUiModel
import unnamed.DiscoverFilterValues
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.isPortrait
import com.zalveria.android.util.onScrollListener
import unnamed.BinderDsl
import unnamed.DialogBottomSheetFilterListBinding
import unnamed.DiffStrategy
import unnamed.DiscoverFilter
import unnamed.DiscoverFilterListItem
import unnamed.FilterSearchViewModel
import unnamed.FunctionObserver
import unnamed.GroupHeaderBinding
import unnamed.ListFilterConfigureClickListener
import unnamed.ListHeaderBinder
import unnamed.ListRowBinder
import unnamed.ListRowBinding
import unnamed.MultiTypeAdapter
import unnamed.SearchListCallback
import unnamed.SearchQueryHandler
import unnamed.ListFilter
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

class ListFilterConfigureDialog : TrackedBindingBottomSheetDialogFragment<DialogBottomSheetFilterListBinding>() {

    /**
     * The view model initializer reads this, so it must be in the arguments before viewModel is
     * first used.
     */
    var filter: DiscoverFilter by RequiredArgument

    /**
     * Null means there is no earlier selection, and it is passed to the view model as it is.
     */
    var initialValue: ListFilter? by NullableArgument

    /**
     * The lambda runs on the first access of viewModel, so filter and initialValue are read at
     * that moment, not when the fragment is constructed, and the view model is built with both as
     * parameters.
     */
    val viewModelLazy: Any = lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<FilterSearchViewModel> { parametersOf(filter, initialValue) }
    }

    /**
     * Every call goes through the same Lazy, so only one view model is created.
     */
    val viewModel: FilterSearchViewModel
        get() = (viewModelLazy as Lazy<*>).value as FilterSearchViewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogTitle.visibility = View.VISIBLE
        binding.dialogTitle.setText(filter.title)
        binding.buttonDone.visibility = View.VISIBLE
        binding.buttonDelete.visibility = View.VISIBLE
        binding.editNewListContainer.hint = requireContext().getString(R.string.search)
        binding.editNewListContainer.endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
        // In portrait only, the sheet height is fixed at two thirds of the screen. Integer
        // division runs first, so 2400 px gives 2400 / 3 * 2 = 1600, while 2000 px gives 666 * 2 =
        // 1332, just under an exact two thirds.
        if (requireContext().isPortrait()) {
            binding.root.layoutParams =
                binding.root.layoutParams.apply {
                    height =
                        requireContext().resources.displayMetrics.heightPixels / 3 * 2
                }
        }
        // Any scroll of the list takes focus off the search field.
        binding.dialogList.onScrollListener {
            binding.editNewList.clearFocus()
        }
        // The dividers show while rows sit beyond the list's top or bottom edge (LambdaDispatcher
        // case 15); INVISIBLE keeps their space, so the list does not shift as they toggle.
        binding.dialogList.onScrollListener(onScrolled = { recyclerView: RecyclerView, _: Int, _: Int ->
            binding.dividerTop.visibility = if (recyclerView.canScrollVertically(-1)) View.VISIBLE else View.INVISIBLE
            binding.dividerBottom.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.INVISIBLE
        })
        // Each text change is passed to the handler together with this dialog.
        binding.editNewList.afterTextChanged(SearchQueryHandler(this, 10))
        binding.buttonDone.setOnClickListener(ListFilterConfigureClickListener(this, 0))
        binding.buttonDelete.setOnClickListener(ListFilterConfigureClickListener(this, 1))
        val adapter = MultiTypeAdapter(hasStableIds = true, diffStrategy = DiffStrategy.DIFF_UTIL)
        val rowBinder = BinderDsl.map(ListRowBinding::class.java, "\$this\$map")
        rowBinder.bind(ListRowBinder(this, 3))
        // DiscoverFilterListItem items render as ListRowBinding rows, and CoinSortGroupUiModel
        // items render as headers through this binder.
        val groupBinder = BinderDsl.registerAndMap(adapter, DiscoverFilterListItem::class.java, rowBinder, GroupHeaderBinding::class.java, "\$this\$map")
        groupBinder.bind(ListHeaderBinder(28))
        adapter.register(CoinSortGroupUiModel::class.java, groupBinder)
        // The callback gets the dialog and the adapter, and observing with viewLifecycleOwner ends
        // updates when the view is destroyed.
        viewModel.listLiveData.observe(viewLifecycleOwner, FunctionObserver(SearchListCallback(10, this, adapter), 0))
        binding.dialogList.adapter = adapter
    }

    companion object
}
