package unnamed

import java.math.BigDecimal

/** What the order form (OrderConstructorV3Fragment) sends to its view model's actions. */
sealed interface OrderFormEvent

/** A text, decimal, list or date field got a new value (as typed; a date in epoch milliseconds). */
data class FieldValueChanged(val fieldId: String, val value: String?) : OrderFormEvent

/** A checkbox was switched. */
data class FieldToggled(val fieldId: String, val checked: Boolean) : OrderFormEvent

/** An amount picked from a decimal field's percent popup. */
data class ValuesFieldUpdate(val fieldId: String, val value: BigDecimal) : OrderFormEvent

/** A decimal field's value moved by [step] increments (the price's step buttons). */
data class PriceStepped(val fieldId: String, val step: Int) : OrderFormEvent

/** A list field's options were asked for: its picker shows [options]. */
data class SelectorRequested(val fieldId: String, val title: String, val options: List<String>) : OrderFormEvent

/** The form's pin: a pinned form stays open after an order. */
data class PinnedChanged(val pinned: Boolean) : OrderFormEvent

/** Whether an order is confirmed before it is placed. */
data class ConfirmationChanged(val enabled: Boolean) : OrderFormEvent

data object CollapsedEvent : OrderFormEvent

data object ExpandedEvent : OrderFormEvent

/** A list field's option picked in its dialog. */
data class ListFieldChange(val fieldId: String, val value: String) : OrderFormEvent

/** An amount picked for the form's amount field. */
data class AmountResourceUpdate(val value: java.math.BigDecimal?) : OrderFormEvent

/** The date and time picked for the date field being edited (the view model's currentFieldId). */
data class ExpirationTimeSelected(val calendar: java.util.Calendar) : OrderFormEvent

/** The order was accepted: the form is asked for again. */
data object OnOrderPlaced : OrderFormEvent
