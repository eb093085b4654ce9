/*
 * Runs one of several transforms chosen by caseId, and all of them share the BenefitsFlag
 * selectionState. Case 1 checks a form field: a mandatory decimal below its minimum, or a
 * mandatory field with a null value, sets the flag and comes back marked as an error. Case 3
 * handles an ad result: a reward sets the flag and a show failure throws. Cases 0 and 2 hand the
 * input to outside functions. This class only ever sets the flag to true and never sets it back to
 * false.
 */
package unnamed

import androidx.compose.foundation.text.selection.SelectableInfo
import androidx.compose.ui.node.TraversableNode
import io.reactivex.Single

class SelectionClickHandler(
    val selectionState: BenefitsFlag,
    val caseId: Int
) : Function1<Any, Any> {

    override fun invoke(input: Any): Any {
        when (caseId) {
            0 -> return androidx.compose.foundation.a(selectionState, input as TraversableNode)
            1 -> {
                val formField = input as FormField
                val isDecimal = formField is OrderFormDecimal
                val flag = selectionState
                if (isDecimal) {
                    val decimal = formField as OrderFormDecimal
                    // The decimal check comes first, so a mandatory decimal below its minimum
                    // returns with showError even when its value is null. Any other decimal falls
                    // through to the general mandatory check.
                    if (decimal.valueBelowMin && decimal.mandatory) {
                        flag.value = true
                        return decimal.copy(showError = true)
                    }
                }
                if (formField.isMandatory && formField.value == null) {
                    flag.value = true
                    return formField.asMandatory()
                }
                return formField
            }
            2 -> return androidx.compose.foundation.text.selection.a(selectionState, input as SelectableInfo)
            3 -> {
                when (val result = input as AdResult) {
                    is AdRewardedEvent -> {
                        selectionState.value = true
                    }
                    is AdShowFailedEvent -> {
                        throw IllegalStateException("Rewarded video ad show failed")
                    }
                    else -> {}
                }
                // Any other AdResult leaves the flag unchanged and also returns Unit.
                return Unit
            }
            else -> {}
        }
        // Any other caseId returns the current flag wrapped in Single.
        return Single.of(selectionState.value)
    }
}
