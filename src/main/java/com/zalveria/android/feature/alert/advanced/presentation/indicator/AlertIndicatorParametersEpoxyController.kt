/*
 * Builds the Epoxy form rows for one indicator operand of an advanced alert, chosen by the
 * constructor's index into the edit model's operand list. Each rebuild emits an optional component
 * picker, then one row plus a spacer for each indicator parameter. The controller keeps no edited
 * values itself: every row only forwards user actions through the constructor callbacks, so a
 * change shows on screen only after the owner passes a new AdvAlertEditModel to setData and
 * buildModels runs again.
 */
package com.zalveria.android.feature.alert.advanced.presentation.indicator

import android.content.Context
import com.airbnb.epoxy.TypedEpoxyController
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertEditModel
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.util.extensions.capitalize
import java.util.Locale
import unnamed.FormDecimalUiModel
import unnamed.FormListEpoxyModel
import unnamed.FormSwitchUiModel
import unnamed.IndicatorValueType
import unnamed.SpaceModel

/**
 * The three list callbacks receive the whole option list as id-to-label pairs, so the owner shows
 * the picker and reports the choice back through the model. The float and int callbacks get null
 * when the field is cleared or its text does not parse.
 */
class AlertIndicatorParametersEpoxyController(
    private val context: Context,
    private val index: Int,
    private val booleanParamCallback: (indicatorParamId: String, value: Boolean) -> Unit,
    private val enumParamCallback: (indicatorParamId: String, indicatorParamName: String?, enumValues: List<Pair<String, String>>) -> Unit,
    private val floatEnumParamCallback: (indicatorParamId: String, indicatorParamName: String?, enumValues: List<Pair<String, String>>) -> Unit,
    private val intEnumParamCallback: (indicatorParamId: String, indicatorParamName: String?, enumValues: List<Pair<String, String>>) -> Unit,
    private val floatParamCallback: (indicatorParamId: String, value: Float?) -> Unit,
    private val intParamCallback: (indicatorParamId: String, value: Int?) -> Unit,
    private val indicatorComponentCallback: (componentValues: List<Pair<String, String>>) -> Unit,
    private val clipboardCallback: (indicatorParamId: String, indicatorValueType: IndicatorValueType) -> Unit
) : TypedEpoxyController<AdvAlertEditModel>() {

    private fun space(addIf: Boolean = true) {
        // The counter lives in the companion object, so it is shared by every instance and never
        // reset. Spacer ids therefore stay unique across controllers but change on every rebuild.
        SpaceModel(steps = 2).id("space", ++spaceId).addIf(addIf, this)
    }

    override fun buildModels(model: AdvAlertEditModel) {
        // An index past the end of the operand list, or an operand that is not an Indicator,
        // builds an empty form.
        val indicator = model.operands.getOrNull(index) as? AdvAlertOperand.Indicator ?: return
        val indicatorParams = indicator.params
        val component = indicator.components
        // When no description has this operand's indicator type, nothing is built, not even the
        // component picker.
        val indicatorDescription = model.indicatorDescriptions.firstOrNull {
            it.type == indicator.indicatorType
        } ?: return
        val indicatorType = indicatorDescription.type

        // The picker appears only when there are at least two components, since one component
        // leaves nothing to choose.
        if (component.size > 1) {
            // The option pairs are computed once per build, and the click lambda captures them. A
            // tap hands the owner a list such as id to name for each component.
            FormListEpoxyModel(
                label = context.getString(R.string.adv_alert_operand_component),
                selectedOption = indicator.selectedComponent.name,
                optionsCount = component.size,
                error = null,
                enabled = true,
                iconResId = null,
                callback = component
                    .map { it.id to it.name }
                    .let { values -> { indicatorComponentCallback(values) } }
            ).id("component$index").addTo(this)
            space()
        }

        // Parameter subtypes not handled below add no row but still get the trailing spacer.
        indicatorParams.forEach { param ->
            when (param) {
                is NullableBooleanIndicatorParameter -> {
                    FormSwitchUiModel(
                        fieldId = param.id,
                        label = param.name,
                        value = param.value,
                        enabled = true,
                        checkBoxCallback = { checked, _ -> booleanParamCallback(param.id, checked) }
                    ).id("$indicatorType${param.id}$index").addTo(this)
                }
                is NullableFloatIndicatorParameter -> {
                    // A null value gives no error, because the let yields null and null == true is
                    // false. With min 1 and max 50, a value of 0 shows the min message and 60
                    // shows the max message. The min bound is checked first.
                    val invalidReason = when {
                        param.value?.let { it < param.minValue } == true ->
                            context.getString(R.string.order_constructor_min, param.minValue.toString())
                        param.value?.let { it > param.maxValue } == true ->
                            context.getString(R.string.order_constructor_max, param.maxValue.toString())
                        else -> null
                    }
                    // Precision 8 allows up to eight fractional digits. Text that toFloatOrNull
                    // cannot parse reaches the callback as null, the same as clearing the field.
                    FormDecimalUiModel(
                        fieldId = param.id,
                        label = param.name,
                        value = param.value?.toString().orEmpty(),
                        precision = 8,
                        error = invalidReason,
                        footerText = null,
                        lastEventSource = null,
                        hasClipboardValue = model.hasClipboardValue,
                        decimalCallback = { _, value -> floatParamCallback(param.id, value.toFloatOrNull()) },
                        decimalClearedCallback = { floatParamCallback(param.id, null) },
                        clipboardCallback = { clipboardCallback(param.id, IndicatorValueType.IndicatorFloat) },
                    ).id("$indicatorType${param.id}$index").addTo(this)
                }
                is NullableIntIndicatorParameter -> {
                    // Same bounds check as the float case, applied to integer values.
                    val invalidReason = when {
                        param.value?.let { it < param.minValue } == true ->
                            context.getString(R.string.order_constructor_min, param.minValue.toString())
                        param.value?.let { it > param.maxValue } == true ->
                            context.getString(R.string.order_constructor_max, param.maxValue.toString())
                        else -> null
                    }
                    // Precision 0 keeps the field integral. Input such as 3.5 fails toIntOrNull
                    // and is reported as null.
                    FormDecimalUiModel(
                        fieldId = param.id,
                        label = param.name,
                        value = param.value?.toString().orEmpty(),
                        precision = 0,
                        error = invalidReason,
                        footerText = null,
                        lastEventSource = null,
                        hasClipboardValue = model.hasClipboardValue,
                        decimalCallback = { _, value -> intParamCallback(param.id, value.toIntOrNull()) },
                        decimalClearedCallback = { intParamCallback(param.id, null) },
                        clipboardCallback = { clipboardCallback(param.id, IndicatorValueType.IndicatorInt) }
                    ).id("$indicatorType${param.id}$index").addTo(this)
                }
                is NullableEnumIndicatorParameter -> {
                    // Each raw enum value is paired with a label capitalized in the device's
                    // default locale. The raw value stays first so that it can serve as the stored
                    // id, and the selected value is capitalized the same way so that it matches
                    // its label.
                    FormListEpoxyModel(
                        label = param.name,
                        selectedOption = param.value?.capitalize(Locale.getDefault()),
                        optionsCount = param.values.size,
                        error = null,
                        enabled = true,
                        iconResId = null,
                        callback = param.values
                            .map { it to it.capitalize(Locale.getDefault()) }
                            .let { values -> { enumParamCallback(param.id, param.name, values) } }
                    )
                        .id("$indicatorType${param.id}$index")
                        .addTo(this)
                }
                is NullableFloatEnumIndicatorParameter -> {
                    // Each entry goes through toFloat before being turned into a string, so an
                    // entry equal to 2 gives the pair "2.0" to "2.0". The id and the label are
                    // always identical here.
                    FormListEpoxyModel(
                        label = param.name,
                        selectedOption = param.value?.toString(),
                        optionsCount = param.values.size,
                        error = null,
                        enabled = true,
                        iconResId = null,
                        callback = param.values
                            .map { it.toFloat().let { value -> value.toString() to value.toString() } }
                            .let { values -> { floatEnumParamCallback(param.id, param.name, values) } }
                    )
                        .id("$indicatorType${param.id}$index")
                        .addTo(this)
                }
                is NullableIntEnumIndicatorParameter -> {
                    // Entries are normalized with toInt, so id and label are the same integer
                    // text, for example "14" to "14".
                    FormListEpoxyModel(
                        label = param.name,
                        selectedOption = param.value?.toString(),
                        optionsCount = param.values.size,
                        error = null,
                        enabled = true,
                        iconResId = null,
                        callback = param.values
                            .map { it.toInt().let { value -> value.toString() to value.toString() } }
                            .let { values -> { intEnumParamCallback(param.id, param.name, values) } }
                    )
                        .id("$indicatorType${param.id}$index")
                        .addTo(this)
                }
            }
            // A spacer follows every parameter, the last one included.
            space()
        }
    }

    /**
     * The state is held here rather than per instance, so several controllers on screen together
     * never produce clashing spacer ids.
     */
    companion object {
        // Shared counter giving every spacer model a distinct id
        private var spaceId = 0L
    }
}
