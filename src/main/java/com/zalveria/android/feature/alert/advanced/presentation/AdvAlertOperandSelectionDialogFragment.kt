/*
 * Bottom sheet that lists the operand choices for one operand slot. It reads the options and the
 * slot index from its arguments. Headers show as plain titles and items as tappable rows. A tap
 * reports the item's id and the slot to the parent fragment when the parent implements
 * OperandSelectionListener, then dismisses.
 */
package com.zalveria.android.feature.alert.advanced.presentation

import android.os.Bundle
import androidx.core.view.isVisible
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.util.RequiredArgument
import unnamed.BindingMapper
import unnamed.ItemAdvAlertOperandHeaderBinding
import unnamed.AdvAlertOperandBinding
import unnamed.GroupDialogBinding
import unnamed.MultiTypeAdapter
import unnamed.OperandSelectionListener

@StabilityInferred(parameters = 0)
class AdvAlertOperandSelectionDialogFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    private val index: Int by RequiredArgument
    /**
     * Stored untyped in the arguments; filterNotNull below drops any null entry before the adapter
     * gets the list.
     */
    private val items: List<*> by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title is shown even if the layout hides it.
        binding.dialogTitle.setVisibility(View.VISIBLE)
        binding.dialogTitle.setText(getString(R.string.adv_alert_operand))
        binding.dialogList.setLayoutManager(LinearLayoutManager(requireContext()))
        // The adapter picks a row binding by item class, so only Header and Item options can be
        // shown.
        binding.dialogList.setAdapter(MultiTypeAdapter(items.filterNotNull()).also { adapter ->
            val headerHolder = BindingMapper<ItemAdvAlertOperandHeaderBinding, AdvAlertOperandOption.Header>(ItemAdvAlertOperandHeaderBinding::class.java)
            headerHolder.bindAction { headerBinding, header -> headerBinding.header.text = header.title }
            adapter.register(AdvAlertOperandOption.Header::class.java, headerHolder)

            // A picked item goes to the form (the parent fragment) for this operand slot.
            val itemHolder = BindingMapper<AdvAlertOperandBinding, AdvAlertOperandOption.Item>(AdvAlertOperandBinding::class.java)
            itemHolder.bindAction { itemBinding, item ->
                itemBinding.title.text = item.title
                itemBinding.subtitle.text = item.subtitle
                // Rows built with a null subtitle, such as Price, Constant and the all-indicators
                // entries, show only a title.
                itemBinding.subtitle.isVisible = item.subtitle != null
                itemBinding.root.setOnClickListener {
                    (parentFragment as? OperandSelectionListener)?.onOperandSelected(item.id, index)
                    dismiss()
                }
            }
            adapter.register(AdvAlertOperandOption.Item::class.java, itemHolder)
        })
    }

    companion object {
        /**
         * putParcelableArrayList needs an ArrayList of Parcelables, so the list is copied into
         * one.
         */
        fun newInstance(items: List<AdvAlertOperandOption>, index: Int) = AdvAlertOperandSelectionDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("items", ArrayList(items))
                putInt("index", index)
            }
        }
    }
}
