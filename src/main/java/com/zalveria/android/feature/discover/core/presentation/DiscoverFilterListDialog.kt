/*
 * Lists the discover filters in a bottom sheet with a visible title, grouped under headers, fed by
 * DiscoverFilterViewModel. onViewCreated sets the title, builds a multi-type adapter that maps
 * DiscoverFilterItem to filter rows and CoinSortGroupUiModel to group headers, and then observes
 * filtersLiveData. Each emitted list reaches the adapter through ListCallback, and updates stop
 * when the view's lifecycle ends. The title is shown in code, while ChangeSortDialog, which uses
 * the same GroupDialogBinding, leaves it untouched.
 */
package com.zalveria.android.feature.discover.core.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import unnamed.BinderDsl
import unnamed.CoinSortGroupUiModel
import unnamed.DiffStrategy
import unnamed.DiscoverFilterItem
import unnamed.DiscoverFilterViewModel
import unnamed.FilterHeaderBinder
import unnamed.FilterRowBinding
import unnamed.FunctionObserver
import unnamed.GroupDialogBinding
import unnamed.GroupHeaderBinding
import unnamed.ListCallback
import unnamed.MultiTypeAdapter
import unnamed.OwnerProvider
import unnamed.RowBinder
import unnamed.ViewModelInvoker

class DiscoverFilterListDialog : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    /**
     * The cast in onViewCreated relies on this initializer producing a DiscoverFilterViewModel.
     */
    val viewModelLazy: Any = lazy(LazyThreadSafetyMode.NONE, ViewModelInvoker(16, this, OwnerProvider(this, 22)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogTitle.visibility = View.VISIBLE
        binding.dialogTitle.text = getString(R.string.discover_filter_list_title)
        val adapter = MultiTypeAdapter(null, true, DiffStrategy.DIFF_UTIL, 1)
        val rowBinder = BinderDsl.map(FilterRowBinding::class.java, "\$this\$map")
        rowBinder.bind(RowBinder(this, 24))
        // Filter items render as rows, and CoinSortGroupUiModel entries render as group headers through
        // this binder.
        val groupBinder = BinderDsl.registerAndMap(adapter, DiscoverFilterItem::class.java, rowBinder, GroupHeaderBinding::class.java, "\$this\$map")
        groupBinder.bind(FilterHeaderBinder(18))
        adapter.register(CoinSortGroupUiModel::class.java, groupBinder)
        // The first getValue call creates the view model; later calls return the same instance.
        val filtersLiveData = ((viewModelLazy as Lazy<*>).getValue() as DiscoverFilterViewModel).filtersLiveData
        filtersLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver(ListCallback(adapter, 2), 0.toByte())
        )
        // Setting the adapter after observe still shows the first list, because LiveData delivers
        // only once the owner is started.
        binding.dialogList.adapter = adapter
    }
}
