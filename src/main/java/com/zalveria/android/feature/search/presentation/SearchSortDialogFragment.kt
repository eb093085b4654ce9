/*
 * Shows a bottom-sheet dialog that lists every InstrumentSearchSort, marks the current one and
 * reports a tapped choice to a SortSelectionListener before closing. newInstance stores the
 * current sort in selected, and each row compares its entry with that value to set its activated
 * text and check icon. The listener is looked up at tap time: first among ancestor fragments, then
 * in the host activity, which for SearchActivity passes the choice into its view model.
 */
package com.zalveria.android.feature.search.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.model.enums.InstrumentSearchSort
import com.zalveria.android.util.RequiredArgument
import unnamed.BindingMapper
import unnamed.GroupDialogBinding
import unnamed.MultiTypeAdapter
import unnamed.SearchSortItemBinding
import unnamed.SortSelectionListener

/** Сортировка списка инструментов */
class SearchSortDialogFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    /**
     * Stored through RequiredArgument and set by newInstance before the dialog is shown.
     */
    var selected: InstrumentSearchSort by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogTitle.visibility = View.VISIBLE
        binding.dialogTitle.setText(R.string.search_sort_title)

        val dialogList = binding.dialogList
        // One row per enum entry, in declaration order.
        val adapter = MultiTypeAdapter(InstrumentSearchSort.entries)
        val mapping = BindingMapper<SearchSortItemBinding, InstrumentSearchSort>(SearchSortItemBinding::class.java)
        mapping.bind { itemBinding, sort ->
            itemBinding.text.setText(sort.nameResId)
            // The activated state highlights the text of the current sort.
            itemBinding.text.isActivated = selected == sort
            // Only the row of the sort in use shows the check (SwitchedFunction2 case 20).
            itemBinding.checkIcon.isVisible = sort == selected
            itemBinding.root.setOnClickListener {
                // The nearest parent fragment that takes the choice, else the activity; the dialog
                // closes either way (ClickActionListener case 21).
                var parent: Fragment? = parentFragment
                // Walks up the chain until a fragment implements SortSelectionListener or the
                // chain ends.
                while (parent != null && parent !is SortSelectionListener) parent = parent.parentFragment
                ((parent as? SortSelectionListener) ?: (activity as? SortSelectionListener))?.onSortSelected(sort)
                dismiss()
            }
        }
        adapter.register(InstrumentSearchSort::class.java, mapping)
        dialogList.adapter = adapter
    }

    companion object {
        /**
         * Use this rather than the constructor, so that selected is set before the views bind.
         */
        fun newInstance(selected: InstrumentSearchSort): SearchSortDialogFragment =
            SearchSortDialogFragment().apply { this.selected = selected }
    }
}
