package com.zalveria.android.feature.alert.advanced.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.alert.advanced.presentation.model.AdvAlertOperandOption
import com.zalveria.android.util.RequiredArgument
import unnamed.AdvAlertLambda
import unnamed.BindingListAdapter
import unnamed.BindingMapper
import unnamed.ItemAdvAlertOperandHeaderBinding
import unnamed.AdvAlertOperandBinding
import unnamed.GroupDialogBinding
import unnamed.OperandSelectionLambda

@StabilityInferred(parameters = 0)
class AdvAlertOperandSelectionDialogFragment : TrackedBindingBottomSheetDialogFragment<GroupDialogBinding>() {

    /**
     * Required argument; reading it before the arguments are set fails.
     */
    private val index: Int by RequiredArgument
    /**
     * The list can hold both headers and items; each element's class picks its row layout through
     * the registrations below.
     */
    private val items: List<*> by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 0 is View.VISIBLE, so the title is shown even if the layout hides it.
        binding.dialogTitle.setVisibility(0)
        binding.dialogTitle.setText(getString(R.string.adv_alert_operand))
        binding.dialogList.setLayoutManager(LinearLayoutManager(requireContext()))
        // Both row types must be registered before any row binds; a class with no registration has
        // no mapper.
        binding.dialogList.setAdapter(BindingListAdapter(items).also { adapter ->
            val headerHolder = BindingMapper(ItemAdvAlertOperandHeaderBinding::class.java)
            headerHolder.bindAction(AdvAlertLambda(5))
            adapter.register(AdvAlertOperandOption.Header::class.java, headerHolder)

            val itemHolder = BindingMapper(AdvAlertOperandBinding::class.java)
            itemHolder.bindAction(OperandSelectionLambda(this, 1))
            adapter.register(AdvAlertOperandOption.Item::class.java, itemHolder)
        })
    }

    companion object
}
