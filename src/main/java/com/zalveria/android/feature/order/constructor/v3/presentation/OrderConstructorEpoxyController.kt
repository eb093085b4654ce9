/*
 * Turns an OrderConstructorModel into Epoxy rows. buildModels puts spacers around the form and
 * walks its root. buildUiModelForm picks one row per field type and descends into groups, so
 * nested fields come out flat and in order. A decimal field also gets a helper line from
 * createHelperTextForDecimal. It may also get a second row from createExtraModelByKind, for
 * stepping the price or for taking a share of a balance. The rows keep no state of their own: user
 * input goes straight out through the constructor callbacks, and a redraw comes only from setting
 * new data.
 */
package com.zalveria.android.feature.order.constructor.v3.presentation

import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.TypedEpoxyController
import com.zalveria.android.R
import com.zalveria.android.util.ResourceProvider
import com.zalveria.android.util.extensions.isNotZero
import com.zalveria.android.util.extensions.isNullOrZero
import com.zalveria.android.util.extensions.scaled
import com.zalveria.android.util.extensions.scaledAmount
import com.zalveria.android.util.formatter.DecimalFormatter
import unnamed.ClipboardType
import unnamed.DateField
import unnamed.FieldGroup
import unnamed.FeeScale
import unnamed.FieldKind
import unnamed.FilterState
import unnamed.FormAlertUiModel
import unnamed.FormPercentStepUiModel
import unnamed.FormDecimalUiModel
import unnamed.FormElement
import unnamed.FormListUiModel
import unnamed.FormMessageUiModel
import unnamed.OrderFormCheckBox
import unnamed.OrderFormList
import unnamed.OrderFormPercentShareUiModel
import unnamed.FormSwitchUiModel
import unnamed.FormTextOutputUiModel
import unnamed.OrderForm
import unnamed.OrderFormDateUiModel
import unnamed.OrderFormDecimal
import unnamed.OrderFormMessage
import unnamed.OrderFormTextInput
import unnamed.OrderFormTextOutput
import unnamed.SpaceModel
import unnamed.InputSource
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode
import java.util.Date

/**
 * Every row is keyed by field.id, so ids must be unique across the whole form, groups included.
 * The extra rows prefix their class's qualified name so they stay apart from the decimal row they
 * follow.
 */
class OrderConstructorEpoxyController(
    private val resourceProvider: ResourceProvider,
    private val decimalFormatter: DecimalFormatter,
    private val decimalCallback: (id: String?, value: BigDecimal?) -> Unit,
    private val decimalPercentStepCallback: (id: String, value: BigDecimal, percent: BigDecimal) -> Unit,
    private val decimalPercentShareCallback: (id: String, value: BigDecimal, percent: BigDecimal) -> Unit,
    private val textCallback: (id: String?, value: String) -> Unit,
    private val checkBoxCallback: (id: String, value: Boolean) -> Unit,
    private val alertDisclaimerCallback: () -> Unit,
    private val alertAttentionCallback: () -> Unit,
    private val listCallback: (id: String, label: String?, value: List<Pair<String, String>>) -> Unit,
    private val dateClearCallback: (id: String) -> Unit,
    private val dateCallback: (id: String, value: Date?) -> Unit,
    private val clipboardCallback: (id: String, type: ClipboardType) -> Unit,
) : TypedEpoxyController<OrderConstructorModel>() {

    /**
     * Goes up by one for each spacer and is never reset, so no two spacers share an id, within a
     * build or across builds.
     */
    private var spaceId: Long = 0

    /**
     * Adds the rows for one field. Any field flagged mandatoryError shows this shared text instead
     * of its own first server error.
     */
    private fun buildUiModelForm(field: FormElement, model: OrderConstructorModel) {
        val mandatoryError = resourceProvider.getString(R.string.order_constructor_mandatory_not_filled)
        // A checkbox with id createAlertId becomes an alert row, which asks for a settings update
        // when notification permission is missing. Other checkboxes become switches. A FieldGroup
        // calls back into this method for each child, passing the same model.
        when (field) {
            is OrderFormDecimal -> {
                val step = field.increment
                val unit = field.unit
                val min = field.min
                val value = field.value
                // The checks run in order. A below-min flag with a known min wins first, and the
                // text includes the unit when there is one. An empty value, or one that fits the
                // precision and whose remainder by step isNotZero reports as false, falls back to
                // the mandatory text or the first server error. Anything else gets the increment
                // error. For example, with step 0.5, precision 2 and value 1.25, the scale fits
                // but the remainder is 0.25, so the increment error shows.
                val errorMessage =
                    if (field.belowMinError && min != null && unit != null) resourceProvider.getString(
                        R.string.order_constructor_min_unit,
                        min.toPlainString(),
                        unit
                    )
                    else if (field.belowMinError && min != null) resourceProvider.getString(
                        R.string.order_constructor_min,
                        min.toPlainString()
                    )
                    else if (value == null || (value.scale() <= field.precision && !value.remainder(step).isNotZero())) {
                        if (!field.mandatoryError) field.errors.firstOrNull()
                        else mandatoryError
                    }
                    else resourceProvider.getString(R.string.form_increment_error, step.toPlainString())
                // Typed text is parsed with toBigDecimalOrNull, so text that isn't a number
                // reaches decimalCallback as null, the same as clearing. The colour is passed only
                // when the model asks for price fields.
                FormDecimalUiModel(
                    fieldId = field.id,
                    label = field.label,
                    unit = unit,
                    value = value?.toPlainString().orEmpty(),
                    precision = field.precision,
                    enabled = field.enabled,
                    error = errorMessage,
                    footerText = createHelperTextForDecimal(field, model),
                    lastEventSource = field.lastEventSource,
                    hasClipboardValue = model.hasClipboardValue,
                    decimalCallback = { id, text -> decimalCallback(id, text.toBigDecimalOrNull()) },
                    decimalClearedCallback = { decimalCallback(field.id, null) },
                    clipboardCallback = { fieldId -> clipboardCallback(fieldId, ClipboardType.Decimal) },
                    color = if (model.emitPriceFields) field.color else null,
                ).id(field.id).addTo(this)
                // Called after the decimal row has been added, so any step or share row sits right
                // below it.
                createExtraModelByKind(field, model)
            }
            is OrderFormTextInput -> FilterState(
                fieldId = field.id,
                label = field.label,
                value = field.value,
                enabled = field.enabled,
                error = if (field.mandatoryError) mandatoryError else field.errors.firstOrNull(),
                max = field.max?.intValueExact(),
                hasClipboardValue = model.hasClipboardValue,
                textCallback = textCallback,
                clipboardCallback = { fieldId -> clipboardCallback(fieldId, ClipboardType.Decimal) }
            ).id(field.id).addTo(this)
            is OrderFormTextOutput -> FormTextOutputUiModel(
                fieldId = field.id,
                label = field.label,
                value = field.value,
            ).id(field.id).addTo(this)
            is OrderFormMessage -> FormMessageUiModel(
                fieldId = field.id,
                label = field.label,
                message = field.value
            ).id(field.id).addTo(this)
            is OrderFormCheckBox -> (
                if (field.id == "createAlertId") FormAlertUiModel(
                    id = field.id,
                    label = field.label,
                    checked = field.value,
                    enabled = field.enabled,
                    needUpdateSetting = !model.hasNotificationPermission,
                    callback = checkBoxCallback,
                    callbackDisclaimer = alertDisclaimerCallback,
                    callbackAttention = alertAttentionCallback
                )
                else FormSwitchUiModel(
                    fieldId = field.id,
                    label = field.label,
                    value = field.value,
                    enabled = field.enabled,
                    checkBoxCallback = { checked, _ -> checkBoxCallback(field.id, checked) }
                )
                ).id(field.id).addTo(this)
            is OrderFormList -> {
                // The list row gets every option as an (id, label) pair, so the picker can show
                // labels and hand back ids.
                val options = field.options.map { it.id to it.label }
                // Shows the label whose id equals field.value. If no id matches, or there is no
                // value, the selection stays empty.
                val selectedValue = options.find { (id) -> id == field.value }?.second
                FormListUiModel(
                    label = field.label,
                    selectedOption = selectedValue,
                    optionsCount = options.size,
                    error = if (field.mandatoryError) mandatoryError else field.errors.firstOrNull(),
                    enabled = field.enabled,
                    selectionCallback = { listCallback(field.id, field.label, options) }
                ).id(field.id).addTo(this)
            }
            is DateField -> OrderFormDateUiModel(
                fieldId = field.id,
                label = field.label,
                value = field.value,
                enabled = field.enabled,
                error = if (field.mandatoryError) mandatoryError else field.errors.firstOrNull(),
                dateClearCallback = dateClearCallback,
                dateSelectCallback = { id -> dateCallback(id, field.value) }
            ).id(field.id).addTo(this)
            is FieldGroup -> field.fields.forEach { buildUiModelForm(it, model) }
        }
    }

    /**
     * Adds nothing for an unavailable field. A Price field gets a step row. Any other kind, null
     * included, gets a share row only when the field has a walletId.
     */
    private fun createExtraModelByKind(formDecimal: OrderFormDecimal, model: OrderConstructorModel) {
        if (!formDecimal.available) return
        when (formDecimal.kind) {
            FieldKind.Price -> {
                // The price is scaled to the field's precision before it is formatted. With no
                // price, the text is empty and the value is null.
                val price = model.price?.scaled(formDecimal.precision)
                val priceString: CharSequence = price?.let { decimalFormatter.format(it, formDecimal.precision) } ?: ""
                // A percent press is forwarded only when both value and percent are present.
                FormPercentStepUiModel(
                    fieldId = formDecimal.id,
                    unit = formDecimal.unit,
                    valueCurrentText = priceString,
                    valueCurrent = price,
                    enabled = formDecimal.enabled,
                    decimalCallback = decimalCallback,
                    percentCallback = { id, value, percent -> if (value != null && percent != null) decimalPercentStepCallback(id, value, percent) }
                ).id(FormPercentStepUiModel::class.qualifiedName + formDecimal.id).addTo(this)
            }
            else -> if (formDecimal.walletId != null) {
                // Balances are looked up by the field's unit. A missing map or unit leaves both
                // the shown balance and the after-fee amount null, and so does a missing fee for
                // the latter.
                val currencyBalance = model.balances?.get(formDecimal.unit)
                // Largest amount that still leaves room for the fee
                val maxValue = formDecimal.fee?.let { fee ->
                    val feeAmount = fee.value
                    currencyBalance?.let { balance ->
                        when (fee.scale) {
                            FeeScale.Percent -> {
                                // The fee is applied as a fraction of the balance, using the
                                // balance's own digit count, then rounded up to the field's
                                // precision. For example, a balance of 100.00, a fee of 0.0015 and
                                // precision 2 give 0.15000, then 0.15, leaving 99.85.
                                val feeValue = balance.multiply(feeAmount, MathContext(balance.precision(), RoundingMode.HALF_DOWN))
                                    .setScale(formDecimal.precision, RoundingMode.UP)
                                // When the fee reaches or passes the balance, the whole balance is
                                // used instead of subtracting.
                                val fin = if (feeValue >= balance) balance else balance.subtract(feeValue, MathContext(balance.precision(), RoundingMode.HALF_DOWN))
                                fin.scaledAmount(formDecimal.precision)
                            }
                            // A fixed fee is taken off the balance as is, before scaling.
                            FeeScale.Absolute -> balance.subtract(feeAmount, MathContext(balance.precision(), RoundingMode.HALF_DOWN))
                                .scaledAmount(formDecimal.precision)
                        }
                    }
                }
                // The shown balance is the full amount. Only valueAfterFee carries the fee
                // deduction.
                val balance = currencyBalance?.scaledAmount(formDecimal.precision)
                val stringBalance = balance?.let { decimalFormatter.format(it, formDecimal.precision) }.orEmpty()
                // isBalanceVisible depends only on whether the balances map exists, not on whether
                // it holds this unit. The outgoing percent is wrapped in a BigDecimal.
                OrderFormPercentShareUiModel(
                    fieldId = formDecimal.id,
                    unit = formDecimal.unit,
                    valueText = stringBalance,
                    value = balance,
                    valueAfterFee = maxValue,
                    enabled = formDecimal.enabled,
                    isBalanceVisible = model.balances != null,
                    decimalCallback = decimalCallback,
                    percentCallback = { id, value, percent -> decimalPercentShareCallback(id, value, BigDecimal(percent)) }
                ).id(OrderFormPercentShareUiModel::class.qualifiedName + formDecimal.id).addTo(this)
            }
        }
    }

    /**
     * Returns null when the field has no kind. Price fields show the change percent, and other
     * fields show the share percent. With no percent, a dash stands in when there is a nonzero
     * price or balance to compare against; otherwise there is no helper text.
     */
    private fun createHelperTextForDecimal(field: OrderFormDecimal, model: OrderConstructorModel): String? {
        val kind = field.kind ?: return null
        val percent = field.percent
        return if (kind == FieldKind.Price) {
            val helperText = when {
                percent != null -> decimalFormatter.formatPercent(percent)
                model.price.isNullOrZero() -> null
                else -> "—"
            }
            helperText?.let { resourceProvider.getString(R.string.order_constructor_helper_change, it) }
        } else {
            val helperText = when {
                percent != null -> decimalFormatter.formatSharePercent(percent)
                // The balance is scaled the same way as in the share row, so both judge it at the
                // field's precision.
                model.balances
                    ?.get(field.unit)
                    ?.scaledAmount(field.precision)
                    .isNullOrZero() -> null
                else -> "—"
            }
            // The chosen text, percent or dash, is wrapped in the share template. A null result
            // leaves the row without a footer.
            helperText?.let { resourceProvider.getString(R.string.order_constructor_helper_share, it) }
        }
    }

    private fun space(): EpoxyModel<*> {
        // Each spacer takes the next counter value as part of its id, so repeated calls never
        // collide.
        return SpaceModel(0).id(SpaceModel::class.qualifiedName, spaceId++)
    }

    /**
     * Null data builds nothing. Otherwise it builds three spacers, then the form, then two
     * spacers, in that order.
     */
    override fun buildModels(data: OrderConstructorModel?) {
        data ?: return
        space()
        space()
        space()
        buildUiModelForm(data.form.root, data)
        space()
        space()
    }
}

/**
 * What the controller draws: the server's form, with the screen's state beside it (the last price
 * to step from, the balances by unit for the share row, whether the clipboard holds a value).
 */
data class OrderConstructorModel(
    val form: OrderForm,
    val hasClipboardValue: Boolean = false,
    val emitPriceFields: Boolean = false,
    val hasNotificationPermission: Boolean = true,
    val price: BigDecimal? = null,
    val balances: Map<String, BigDecimal>? = null,
)
