/*
 * Shows sort choices in a bottom sheet as rows grouped under headers, fed by ChangeSortViewModel.
 * onViewCreated builds a multi-type adapter, maps SortOption items to sort rows and
 * CoinSortGroupUiModel items to group headers, then observes the view model's live data so that
 * each emitted list reaches the adapter through ListCallback. Observing with viewLifecycleOwner
 * stops updates once the sheet's view is destroyed.
 */
package com.zalveria.android.feature.discover.core.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import unnamed.BinderDsl
import unnamed.ChangeSortViewModel
import unnamed.CoinSortGroupUiModel
import unnamed.DiffStrategy
import unnamed.FunctionObserver
import unnamed.GroupDialogBinding
import unnamed.GroupHeaderBinding
import unnamed.ListCallback
import unnamed.MultiTypeAdapter
import unnamed.OwnerProvider
import unnamed.RowBinder
import unnamed.SortHeaderBinder
import unnamed.SortOption
import unnamed.SortRowBinding
import unnamed.ViewModelInvoker

class ChangeSortDialog : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    // Lazily resolved view model, created without thread synchronization
    val viewModelLazy: Any = lazy(LazyThreadSafetyMode.NONE, ViewModelInvoker(10, this, OwnerProvider(this, 15)))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val adapter = MultiTypeAdapter(null, true, DiffStrategy.DIFF_UTIL, 1)
        val rowBinder = BinderDsl.map(SortRowBinding::class.java, "\$this\$map")
        rowBinder.bind(RowBinder(this, 10))
        // The returned binder draws headers with GroupHeaderBinding and uses rowBinder for the
        // SortOption rows inside a group.
        val groupBinder = BinderDsl.registerAndMap(adapter, SortOption::class.java, rowBinder, GroupHeaderBinding::class.java, "\$this\$map")
        groupBinder.bind(SortHeaderBinder(28))
        adapter.register(CoinSortGroupUiModel::class.java, groupBinder)
        // viewModelLazy is typed Any, so it is cast back to Lazy, and the first getValue call
        // creates the view model.
        val liveData = ((viewModelLazy as Lazy<*>).getValue() as ChangeSortViewModel).liveData
        liveData.observe(
            viewLifecycleOwner,
            FunctionObserver(ListCallback(adapter, 0))
        )
        // LiveData delivers values only once the owner is started, which is after onViewCreated,
        // so attaching the adapter after observe still shows the first list.
        binding.dialogList.adapter = adapter
    }
}
