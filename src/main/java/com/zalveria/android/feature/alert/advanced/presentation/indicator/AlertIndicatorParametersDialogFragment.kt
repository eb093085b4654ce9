/*
 * Bottom sheet that edits the parameters of the indicator at `index` through a view model shared
 * with the parent fragment. An epoxy controller renders the parameter list from each `Success`
 * state and reports edits through callbacks. Boolean, int and float edits go straight to the view
 * model, while enum and component edits open a child single choice dialog. The pick comes back as
 * a fragment result under its action key, and `pendingParamId` holds the parameter it belongs to.
 */
package com.zalveria.android.feature.alert.advanced.presentation.indicator

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.TrackedBindingBottomSheetDialogFragment
import androidx.core.os.bundleOf
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.model.Success
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AdvAlertEditViewModel
import unnamed.FragmentAlertIndicatorParametersBinding
import unnamed.IndicatorValueType

class AlertIndicatorParametersDialogFragment : TrackedBindingBottomSheetDialogFragment<FragmentAlertIndicatorParametersBinding>() {

    /**
     * Set by `factory` before the fragment is shown; the same value is passed to the controller
     * and to every view model call.
     */
    private var index: Int by RequiredArgument
    private lateinit var epoxyController: AlertIndicatorParametersEpoxyController

    // Id of the parameter whose single choice dialog is currently open
    private var pendingParamId: String? = null

    /**
     * Scoped to the parent fragment, so edits made here land in the parent's state rather than in
     * a copy owned by this sheet.
     */
    private val viewModel: AdvAlertEditViewModel by viewModel(ownerProducer = { requireParentFragment() })

    companion object {

        fun factory(index: Int) = AlertIndicatorParametersDialogFragment().apply {
            this.index = index
        }
    }

    fun onChoiceSelected(item: String, tag: String?) {
        // A null tag changes nothing, but `pendingParamId` is still cleared below. For example,
        // "ActionIntEnum" with item "7" passes 7, while a non-numeric item passes null from
        // `toIntOrNull`.
        if (tag != null)
            when (tag) {
                "ActionEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item }
                "ActionIntEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item.toIntOrNull() }
                "ActionFloatEnum" -> viewModel.onParameterValueChange(index, pendingParamId!!) { item.toFloatOrNull() }
                "ActionComponent" -> viewModel.indicatorComponentChange(index, item)
            }
        // Cleared after every pick, so a later result cannot reuse an earlier parameter id.
        pendingParamId = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Kept across recreation because the child dialog can outlive this view, and its result
        // still needs the parameter id.
        outState.putString("dialogParamId", pendingParamId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Restored before the result listeners are registered, so a pick delivered after
        // recreation finds the id.
        pendingParamId = savedInstanceState?.getString("dialogParamId")

        epoxyController = AlertIndicatorParametersEpoxyController(
            context = requireContext(),
            index = index,
            booleanParamCallback = { id, value -> viewModel.onParameterValueChange(index, id) { value } },
            enumParamCallback = { id, name, options -> showSingleChoiceDialog("ActionEnum", name, id, options) },
            floatEnumParamCallback = { id, name, options -> showSingleChoiceDialog("ActionFloatEnum", name, id, options) },
            intEnumParamCallback = { id, name, options -> showSingleChoiceDialog("ActionIntEnum", name, id, options) },
            floatParamCallback = { id, value -> viewModel.onParameterValueChange(index, id) { value } },
            intParamCallback = { id, value -> viewModel.onParameterValueChange(index, id) { value } },
            indicatorComponentCallback = { options -> showSingleChoiceDialog("ActionComponent", getString(R.string.adv_alert_operand_component), null, options) },
            clipboardCallback = ::pasteClipboard,
        )

        // The pick of the child single choice dialog, by the action it was opened with.
        for (action in listOf("ActionEnum", "ActionIntEnum", "ActionFloatEnum", "ActionComponent")) {
            // Each action gets its own result key, and the lambda captures `action`, so
            // `onChoiceSelected` knows how to convert the pick. Tying the listener to
            // `viewLifecycleOwner` drops it when the view is destroyed.
            childFragmentManager.setFragmentResultListener(action, viewLifecycleOwner) { _, result ->
                result.getString(SingleChoiceDialogFragment.RESULT_ID)?.let { onChoiceSelected(it, action) }
            }
        }

        binding.dialogList.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = epoxyController.adapter
        }
        binding.buttonDone.setOnClickListener {
            dismiss()
        }
        with(receiver = viewModel) {
            // Only `Success` states with data reach the controller; other states leave the last
            // list on screen.
            state.observe(viewLifecycleOwner) { (it as? Success)?.data?.let(epoxyController::setData) }
        }
    }

    // Remembers the parameter id and opens a single choice dialog with the given name/value pairs
    private fun showSingleChoiceDialog(paramId: String?, title:String?, tag: String?, enumValues: List<Pair<String, String>>) {
        // The third argument, not the first, is stored and later used by onChoiceSelected; the
        // first is the action the pick comes back under. For components the third is null.
        pendingParamId = tag
        SingleChoiceDialogFragment().apply {
            arguments = bundleOf(
                "action" to paramId,
                "label" to title,
                "ids" to ArrayList(enumValues.map { it.first }),
                "values" to ArrayList(enumValues.map { it.second }),
            )
        }.show(childFragmentManager, "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag")
    }

    /** Pastes the clipboard's number into a parameter's empty field; other text does nothing. */
    private fun pasteClipboard(paramId: String, type: IndicatorValueType) {
        // With no clipboard text the method returns and nothing changes; surrounding whitespace is
        // trimmed, so " 14 " becomes "14".
        val text = requireContext().clipboardManager.textValue?.toString()?.trim() ?: return
        // The parse follows the parameter's type: "1.5" gives 1.5f for `IndicatorFloat`, but null
        // for `IndicatorInt`, and a null parse returns without an update.
        val value: Any = when (type) {
            IndicatorValueType.IndicatorInt -> text.toIntOrNull()
            IndicatorValueType.IndicatorFloat -> text.toFloatOrNull()
        } ?: return
        viewModel.onParameterValueChange(index, paramId) { value }
    }
}
