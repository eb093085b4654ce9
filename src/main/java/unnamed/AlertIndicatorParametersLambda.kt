/*
 * Adapts a (paramId, title, options) callback to the fragment's single-choice dialog, with case
 * choosing the dialog-type string passed second: 0 gives "ActionEnum", 1 gives "ActionFloatEnum",
 * and any other value, for example 2 or -1, gives "ActionIntEnum", with the other arguments
 * forwarded unchanged.
 */
package unnamed

import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersDialogFragment

class AlertIndicatorParametersLambda(
    val fragment: AlertIndicatorParametersDialogFragment,
    val case: Int,
) : (String, String, List<String>) -> Unit {
    override fun invoke(paramId: String, title: String, options: List<String>) {
        when (case) {
            0 -> fragment.showSingleChoiceDialog(
                title,
                "ActionEnum",
                paramId,
                options
            )
            1 -> fragment.showSingleChoiceDialog(
                title,
                "ActionFloatEnum",
                paramId,
                options
            )
            else -> fragment.showSingleChoiceDialog(
                title,
                "ActionIntEnum",
                paramId,
                options
            )
        }
    }
}
