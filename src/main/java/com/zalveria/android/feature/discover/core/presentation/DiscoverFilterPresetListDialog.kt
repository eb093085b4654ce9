/*
 * Lists the presets for one filter passed in the dialog's arguments, in a bottom sheet whose title
 * includes that filter's own title. The view model is created lazily from owner and argument
 * providers, and its portfolioItems live data feeds PresetListCallback, which receives both the
 * adapter and this dialog. onViewCreated only sets the starting state, with the progress indicator
 * shown and the bottom layout gone.
 */
package com.zalveria.android.feature.discover.core.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.RequiredArgument
import unnamed.BinderDsl
import unnamed.CoinSortGroupUiModel
import unnamed.DiffStrategy
import unnamed.DiscoverFilter
import unnamed.DiscoverFilterPresetViewModel
import unnamed.FilterHeaderBinder
import unnamed.FilterRowBinding
import unnamed.FunctionObserver
import unnamed.GroupHeaderBinding
import unnamed.MultiTypeAdapter
import unnamed.OwnerProvider
import unnamed.PresetArgumentProvider
import unnamed.PresetBinding
import unnamed.PresetListCallback
import unnamed.PresetSelection
import unnamed.RowBinder
import unnamed.ViewModelLazyInit

class DiscoverFilterPresetListDialog : TrackedBindingBottomSheetDialogFragment<PresetBinding>() {

    /**
     * Read from the fragment arguments, so the dialog has to be created with a filter before
     * onViewCreated reads its title.
     */
    private val filter: DiscoverFilter by RequiredArgument

    val viewModelLazy: Any = lazy(
        LazyThreadSafetyMode.NONE,
        ViewModelLazyInit(this, 11, OwnerProvider(this, 23), PresetArgumentProvider(this, 13))
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.dialogTitle.visibility = View.VISIBLE
        // filter.title is a string resource id, so it is resolved first and then formatted into
        // the preset title.
        binding.dialogTitle.text = getString(R.string.discover_filter_preset_title, getString(filter.title))
        binding.progress.visibility = View.VISIBLE
        binding.bottomLayout.visibility = View.GONE
        val adapter = MultiTypeAdapter(null, true, DiffStrategy.DIFF_UTIL, 1)
        val rowBinder = BinderDsl.map(FilterRowBinding::class.java, "\$this\$map")
        rowBinder.bind(RowBinder(this, 25))
        // PresetSelection items render as rows and, through this binder, CoinSortGroupUiModel
        // items render as headers.
        val groupBinder = BinderDsl.registerAndMap(adapter, PresetSelection::class.java, rowBinder, GroupHeaderBinding::class.java, "\$this\$map")
        groupBinder.bind(FilterHeaderBinder(19))
        adapter.register(CoinSortGroupUiModel::class.java, groupBinder)
        val portfolioItems = ((viewModelLazy as Lazy<*>).getValue() as DiscoverFilterPresetViewModel).portfolioItems
        portfolioItems.observe(
            viewLifecycleOwner,
            FunctionObserver(PresetListCallback(22, adapter, this))
        )
        binding.dialogList.adapter = adapter
    }

    companion object
}
