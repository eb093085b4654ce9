package unnamed

import com.zalveria.android.feature.discover.core.presentation.ListFilterConfigureDialog

/** Binds a choice of the list filter dialog: its name and check; a tap chooses it or takes it back. */
class ListRowBinder(val dialog: ListFilterConfigureDialog, val kind: Int) : (ListRowBinding, Any) -> Unit {
    override fun invoke(binding: ListRowBinding, item: Any) {
        item as DiscoverFilterListItem
        binding.title.text = item.title
        binding.checkbox.isChecked = item.selected
        binding.root.setOnClickListener { dialog.viewModel.onItemClicked(item) }
    }
}
