/*
 * Reacts to values delivered to an indicator parameters dialog, with the kind fixed at
 * construction choosing the behaviour. One kind opens a single-choice dialog over a component
 * list. The other reads an edit-model resource, shows the title of the operand at the fragment's
 * index, and hands the model to the Epoxy controller.
 */
package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.model.Resource

class AlertIndicatorCallback(
    private val fragment: AlertIndicatorParametersDialogFragment,
    private val kind: Int,
) : Function1<Any?, Any?> {

    // kind 0 shows the component chooser, any other kind binds the edited alert
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val components = p1 as List<BridgeViewModel<*>>
            // Returns early when the fragment is detached, because requireContext below would
            // throw without a context.
            fragment.context ?: return Unit
            val dialogTitle =
                fragment.requireContext().getString(R.string.adv_alert_operand_component)
            fragment.showSingleChoiceDialog(
                dialogTitle,
                "ActionComponent",
                null,
                components
            )
            Unit
        }
        else -> {
            val resource = p1 as Resource<AdvAlertEditModel>
            resource.data?.operands?.getOrNull(fragment.index2)?.let {
                if (it is AdvAlertOperand.Indicator) with(fragment.binding.dialogTitle) {
                    visibility = View.VISIBLE
                    text = it.name
                }
            }
            // A resource without data skips setData, so the controller keeps whatever data it was
            // last given.
            fragment.epoxyController.setData(resource.data ?: return Unit)
            Unit
        }
    }
}
