/*
 * Routes a parameter edit from the alert indicator parameters dialog to its view model, tagged
 * with the dialog's index2 and the parameter id. caseIndex decides how paramValue is read. Case 0
 * takes a Boolean wrapped in a ValueHolder, 1 a nullable Float and 2 a nullable Int. Any other
 * value takes a ParameterConsumer and uses it to paste clipboard text.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue

class IndicatorParamSetter(val fragment: AlertIndicatorParametersDialogFragment, val caseIndex: Int) : (String, Any?) -> Unit {

    override fun invoke(paramId: String, paramValue: Any?) {
        when (this.caseIndex) {
            0 -> {
                val callbackParam = paramValue as Boolean
                this.fragment.viewModel.paramChanges.accept(ParameterValueChange(this.fragment.index2, paramId, ValueHolder(callbackParam, 18)))
            }
            1 -> {
                this.fragment.viewModel.paramChanges.accept(ParameterValueChange(this.fragment.index2, paramId, paramValue as Float?))
            }
            2 -> {
                this.fragment.viewModel.paramChanges.accept(ParameterValueChange(this.fragment.index2, paramId, paramValue as Int?))
            }
            else -> {
                val consumer = paramValue as ParameterConsumer
                val clipboardText = fragment.requireContext().clipboardManager.textValue?.toString()
                // When the clipboard holds no text, nothing is pasted and no change is sent.
                if (clipboardText != null) {
                    this.fragment.viewModel.pasteParameter(this.fragment.index2, paramId, consumer, clipboardText)
                }
            }
        }
    }
}
