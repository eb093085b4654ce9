/*
 * Shows a bottom sheet where the user can drag the instrument tabs into a new order or reset them,
 * backed by a view model shared with the host activity. onViewCreated sets up the title and the
 * reset button. It builds one ItemTouchHelper around a reorder callback that passes each new order
 * to the view model. That helper goes both to the drag-handle row binding and onto the list. Rows
 * come from the view model's tabs LiveData and are mapped to ReorderItem, so the list shows
 * whatever order the view model publishes.
 */
package com.zalveria.android.feature.instrument.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.util.expand
import com.zalveria.android.util.onScrollListener
import com.zalveria.android.util.recyclerview.ListItemDividerDecoration
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.DiffStrategy
import unnamed.GroupDialogBinding
import unnamed.HandleDragItemBinding
import unnamed.InstrumentReorderCallback
import unnamed.InstrumentTabSetupViewModel
import unnamed.MultiTypeAdapter
import unnamed.ReorderItem

class InstrumentTabSetupFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    /**
     * Scoped to the activity rather than this fragment, so the tab order it holds outlives this
     * dialog being dismissed.
     */
    private val fragmentViewModel: InstrumentTabSetupViewModel by activityViewModel()
    override fun expandDialog(dialog: BottomSheetDialog) = dialog.expand()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.apply {
            dialogTitle.isVisible = true
            dialogTitle.text = getString(R.string.instrument_tabs_title)

            actionButton.isVisible = true
            actionButton.setImageResource(R.drawable.ic_baseline_refresh_24)
            // Reset only notifies the view model; the list changes when the tabs observer below
            // receives a new value.
            actionButton.setOnClickListener {
                fragmentViewModel.onResetClick()
            }

            val tabCallback = InstrumentReorderCallback(
                    { fragmentViewModel.onReorderTabItems(it) },
                    requireContext(),
                    R.color.background_surface,
            )
            // The same ItemTouchHelper (this@run) is handed to the drag-handle binding and
            // attached to the list; drags started from a handle need the helper to be attached to
            // this RecyclerView.
            tabCallback
                .let { ItemTouchHelper(it) }
                .run {
                    dialogList.apply {
                        layoutManager = LinearLayoutManager(requireContext())
                        addItemDecoration(
                                ListItemDividerDecoration(
                                        context = requireContext(),
                                        dividerTypeIds = emptySet(),
                                        suppressDividerTypeIds = setOf(R.layout.item_add_indicator_header),
                                )
                        )
                        // Hides the reset button while the list moves and shows it again only once
                        // scrolling is idle.
                        onScrollListener(onScrollStateChanged = {
                            actionButton.isVisible = (scrollState == RecyclerView.SCROLL_STATE_IDLE)
                        })
                        MultiTypeAdapter(
                                diffStrategy = DiffStrategy.DIFF_UTIL,
                        ).apply {
                            registerMapping(ReorderItem::class.java, HandleDragItemBinding(
                                    itemTouchHelper = this@run,
                                    dragButtonColor = ContextCompat.getColor(
                                            requireContext(),
                                            R.color.background_surface,
                                    ),
                            ))
                            dialogList.adapter = this
                            this@run.attachToRecyclerView(dialogList)
                            // Row ids are the enum ordinal as a string, so DiffUtil can match a
                            // tab across reorders, e.g. Orderbook is always "1"; observing with
                            // viewLifecycleOwner drops the observer when the view is destroyed.
                            fragmentViewModel.tabs.observe(viewLifecycleOwner) { tabs ->
                                submitList(tabs.map { ReorderItem(it.ordinal.toString(), getString(it.titleResId), it.iconResId) })
                            }
                        }
                    }
                }
        }
    }
}
