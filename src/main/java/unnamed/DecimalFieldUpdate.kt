/*
 * Turns a decimal-field edit into the next order-constructor state for a Mobius loop. It finds the
 * field in the form by id, scales the incoming value to the field's precision and derives a
 * percent. For Amount fields the percent is the change from the last price; for other kinds it is
 * the value's share of the wallet balance. Typed input keeps its own value and percent, while
 * other sources let PriceCalculations recompute both. Separate paths then build the result for
 * each case: a value equal to the tracked changed field, text input, chart input, and all other
 * sources.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.isEqual
import com.zalveria.android.util.extensions.isNotEqual
import com.zalveria.android.util.extensions.percentChange
import com.zalveria.android.util.extensions.percentOf
import java.math.BigDecimal

/** Event: a specific decimal field was updated with an optional new value. */
data class DecimalFieldUpdate(
    val fieldId: String,
    val value: BigDecimal?,
    val eventSource: InputSource
) : FormFieldAction() {

    override fun toString(): String =
        "Decimal(fieldId=$fieldId, value=$value, eventSource=$eventSource)"

    override fun update(current: Resource<OrderConstructorModel>): Next {
        // With no loaded data there is nothing to update, so the event is dropped.
        val state = current.data ?: return Next.noChange()
        // first throws if no field has this id, and the cast throws if that field is not an
        // OrderFormDecimal, so only ids of decimal fields may be sent.
        val field = state.form.first { it.id == fieldId } as OrderFormDecimal

        val rawValue = value
        val kind = field.kind
        val targetPrecision = field.precision
        // Round values that carry more decimals than the field allows
        val incoming = if (rawValue != null && rawValue.scale() > targetPrecision) {
            PriceCalculations.scaleByType(rawValue, kind, targetPrecision)
        } else rawValue
        // Set only when the state's tracked changed field is this same field; otherwise null.
        val previousValue = (state.changedField as? OrderFormDecimal)?.takeIf { it.id == field.id }?.value

        // The comparison uses the scaled value, so an input that scales to the field's current
        // value produces no change.
        if (incoming.isEqual(field.value)) return Next.noChange()

        val percent = when (kind) {
            // A field without a kind gets no percent.
            null -> null
            OrderKind.Amount ->
                state.prices.lastPrice?.percentChange(incoming)
            else ->
                if (incoming != null) {
                    // Percent is taken relative to the wallet balance of the field's unit
                    val walletBalances = state.balances.balancesByWalletId[field.walletId]
                    // A missing wallet or unit leaves balance null, and that null is passed on to
                    // percentOf.
                    val rawBalance = walletBalances?.get(field.unit)
                    val balance = rawBalance?.let { PriceCalculations.scaleByType(it, kind, targetPrecision) }
                    incoming.percentOf(balance, targetPrecision)
                } else null
        }

        // Typed text keeps the user's value and derived percent unchanged; other sources let
        // computeAmountAndPercent settle both.
        val resolvedPair = if (eventSource == InputSource.TextField) {
            incoming to percent
        } else {
            PriceCalculations.computeAmountAndPercent(field, incoming, percent, state)
        }
        val (newAmount, newPercent) = resolvedPair

        val updated = field.copy(
            value = newAmount,
            percent = newPercent,
            eventSource = eventSource
        )

        // When the new amount matches the value already recorded for the changed field, the
        // tracked change is cleared before reducing.
        if (newAmount.isEqual(previousValue)) {
            val reduced = state.copy(changedField = null)
            return PriceCalculations.reduceUpdate(reduced, null, updated, false, true)
        }

        if (eventSource == InputSource.TextField) {
            // Bump the form version and report the changed field as an effect
            val raisedState = state.copy(sourceOfDisplayReset = true)
            val form = raisedState.form
            val nextFormVersion = form.version + 1
            // The form stores updated.reset(), while the effect carries updated itself together
            // with the same version number written into the form.
            val nextForm = form.withField(updated.id, updated.reset()).copy(version = nextFormVersion)
            // An existing changedField is kept; otherwise the field as it was before this edit is
            // recorded.
            return Next.next(
                Success(
                    raisedState.copy(
                        form = nextForm,
                        changedField = raisedState.changedField ?: field
                    )
                ),
                setOf(FieldChangeEvent(updated, nextFormVersion))
            )
        }

        if (eventSource == InputSource.Chart) {
            // Chart edits set suppressWrapperSync before reducing.
            val chartSynced = state.copy(suppressWrapperSync = true)
            return PriceCalculations.reduceUpdate(chartSynced, null, updated, true, true)
        }

        // Form fields are reset to defaults only when the amount differs from the field's previous
        // value.
        return PriceCalculations.reduceUpdateDefaulted(
            state,
            field.value,
            updated,
            updateFormFieldsToDefaultValue = field.value.isNotEqual(newAmount)
        )
    }
}
