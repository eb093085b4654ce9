package com.zalveria.android.feature.alert.advanced.presentation.indicator

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.util.RequiredArgument
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdvAlertViewModel
import unnamed.FragmentAlertIndicatorParametersBinding
import unnamed.SingleChoiceListener

/**
 * Bottom sheet that edits the parameters of one indicator. Picks made in the child single choice
 * dialog come back through onChoiceSelected.
 */
class AlertIndicatorParametersDialogFragment : TrackedBindingBottomSheetDialogFragment<FragmentAlertIndicatorParametersBinding>(), SingleChoiceListener {

    private var index: Int by RequiredArgument
    private lateinit var epoxyController: AlertIndicatorParametersEpoxyController

    // Id of the parameter whose single choice dialog is currently open
    private var pendingParamId: String? = null

    /**
     * Scoped to the parent fragment, so edits made here change the same state the opening screen
     * holds.
     */
    private val viewModel: AdvAlertViewModel by viewModel(ownerProducer = { requireParentFragment() })

    companion object {

        // The index picks which indicator in the view model state this sheet edits. It is kept as
        // a required argument, so it survives recreation.
        fun factory(index: Int) = AlertIndicatorParametersDialogFragment().apply {
            this.index = index
        }
    }

    /**
     * The tag decides how the picked string is converted. A non-numeric item becomes null for the
     * int and float cases. A component change uses only the index and the item.
     */
    override fun onChoiceSelected(item: String, tag: String?) {
        if (tag != null)
            when (tag) {
                "ActionEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item }
                "ActionIntEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item.toIntOrNull() }
                "ActionFloatEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item.toFloatOrNull() }
                "ActionComponent" -> viewModel.indicatorComponentChange(index, item)
            }
        // Cleared after every result, including a null or unknown tag, so a later pick cannot
        // reuse an old id.
        pendingParamId = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved because the child dialog can outlive a recreation of this fragment. Its result
        // must still map to the same parameter.
        outState.putString("dialogParamId", pendingParamId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        pendingParamId = savedInstanceState?.getString("dialogParamId")

        epoxyController = AlertIndicatorParametersEpoxyController(
            context = requireContext(),
            index = index,
            onBooleanChange = viewModel::onParameterValueChange,
            onStringValueClick = ::showSingleChoiceDialog,
            onIntegerClicked = ::showSingleChoiceDialog,
            onFloatClicked = ::showSingleChoiceDialog,
            onIntegerChange = viewModel::onParameterValueChange,
            onStringChange = viewModel::onParameterValueChange,
            onComponentClicked = { id, _, name, options ->
                showSingleChoiceDialog(null, name, id, options)
            },
            onStringSetChange = viewModel::onParameterValueChange
        )

        binding.dialogList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = epoxyController.adapter
        }
        binding.buttonDone.setOnClickListener {
            dismiss()
        }
        with(receiver = viewModel) {
            // Every new state rebuilds the list, so changes sent to the view model show up here.
            stateLiveData.observe(viewLifecycleOwner, Observer { epoxyController.setData(it) })
        }
    }

    // Remembers the parameter id and opens a single choice dialog with the given name/value pairs
    private fun showSingleChoiceDialog(paramId: String?, title:String?, tag: String?, enumValues: List<Pair<String, String>>) {
        // The third argument, not the first, is stored and later used by onChoiceSelected. For
        // components the first is null.
        pendingParamId = tag
        SingleChoiceDialogFragment.factory(
            paramId,
            enumValues.map { it.first },
            enumValues.map { it.second },
            title
        ).show(childFragmentManager, "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag")
    }
}
