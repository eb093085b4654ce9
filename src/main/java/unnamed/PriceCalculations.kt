package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.isEqual
import com.zalveria.android.util.extensions.percentChange
import com.zalveria.android.util.extensions.percentOf
import com.zalveria.android.util.extensions.scaled
import com.zalveria.android.util.extensions.scaledAmount
import java.math.BigDecimal
import java.util.UUID

/**
 * Price and amount calculations for the order form.
 */
object PriceCalculations {

    /**
     * Clamps [proposedAmount] to [field]'s range and derives the percent for the result: the share of the
     * wallet balance for amount kinds, the change against the planned price for the price kind.
     *
     * Returns `(amount, percent)`. When clamping leaves [proposedAmount] unchanged, [quote] is returned
     * as the percent.
     */
    private fun computeAmountAndPercent(
        field: OrderFormDecimal,
        proposedAmount: BigDecimal?,
        quote: BigDecimal?,
        state: OrderConstructorModel,
    ): Pair<BigDecimal?, BigDecimal?> {
        val amount = field.coerceInRange(proposedAmount)
        val precision = field.precision
        // If clamping did not change the value, the caller's quote is kept as the percent so it is
        // not recomputed and possibly rounded differently.
        if (amount.isEqual(proposedAmount)) return amount to quote
        val percent = when (field.kind) {
            FieldKind.Amount, FieldKind.LimitAmount -> if (amount != null) {
                // A missing wallet or unit leaves balance null; the percent is then whatever
                // percentOf gives for a null base.
                val balance = state.balances.balances[field.walletId]?.get(field.unit)?.let {
                    scaleByType(it, field.kind, precision)
                }
                percentOf(amount, balance, precision)
            } else {
                null
            }
            // For the price kind the percent is the change from the planned price to the clamped
            // amount, and null when no price is planned.
            FieldKind.Price -> state.prices.planned?.percentChange(amount)
            null -> null
        }
        return amount to percent
    }

    /**
     * Carries each decimal row's precision over from prev by id; rows without a match, and every
     * row when prev is null, stay unchanged.
     */
    private fun OrderForm.keyRowsById(prev: OrderForm?): OrderForm {
        val previousByID = prev?.filterIsInstance<OrderFormDecimal>()?.associateBy { it.id }
        return mapRecords {
            if (previousByID == null) return@mapRecords it
            if (previousByID.containsKey(it.id)) {
                return@mapRecords it.copy(precision = previousByID[it.id]!!.precision)
            }
            it
        }
    }

    /**
     * Writes [field]'s value into the form and, depending on its reload mode, either keeps the
     * form as it is or reloads it with the last known price.
     */
    private fun reduceUpdate(
        state: OrderConstructorModel,
        ws: Any?,
        field: FormField,
        needToSync: Boolean,
        invalidStopPrice: Boolean = true,
    ): Next {
        val oid = state.xid
        var form = state.form.withField(field.field, field.value)
        // Bumping the version marks the form as changed; when invalidStopPrice is false the
        // version is left as it was.
        form = if (invalidStopPrice) form.copy(version = state.form.version + 1) else form
        val instrument = state.instrument
        // The price row's value wins, and the stored userPrice is used only when the form has no
        // price row or that row has no value.
        val price = (form.firstOrNull { (it as? OrderFormDecimal)?.kind == FieldKind.Price } as? OrderFormDecimal)?.value
            ?: state.userPrice
        val commands = mutableSetOf<Action>()
        commands.add(
            k37(
                needToSync = state.emitPriceFields,
                priceFields = form.priceFields(),
            ),
        )
        // When needToSync is false the field's reload mode is ignored and the form is only updated
        // in place, with no settings change or save action.
        when (if (needToSync) field.mode else ReloadMode.Unnecessary) {
            ReloadMode.Unnecessary -> {
                return Next.next(
                    model = Success(state.copy(form = form)),
                    actions = commands.toSet(),
                )
            }
            ReloadMode.Defaults -> {
                // Unlike the plain form, the kept rows also carry the new value into nested
                // fields, and this is the form shown while the reload runs.
                val keptRows = form.mapFormFieldsDeep { it.withField(field.field, field.value) }
                commands.add(
                    u37(
                        xid = state.xid,
                        form = form,
                        screen = state.screen,
                        walletIds = instrument.walletIds,
                        settingsChangerName = field.field,
                        settingsChangerValue = ws,
                    ),
                )
                // The form with the new value is saved before the reload returns, with the result
                // wrapped in Loading until the defaults arrive.
                commands.add(SaveOrderFormInput(WebViewSettings(oid, form, true)))
                return Next.next(
                    model = Loading(state.copy(form = keptRows, userPrice = price)),
                    actions = commands.toSet(),
                )
            }
            ReloadMode.DefaultsPreservePrices -> {
                val keptRows = form.mapFormFieldsDeep(
                    mapper = { fields ->
                        var last: OrderFromFormPrice? = null
                        fields.mapRecords { row ->
                            if (row !is OrderFormDecimal) return@mapRecords row
                            // Each limit-price row sets the price carried forward, and price
                            // rows that follow take that value, so price rows before the first
                            // limit price get null. Other decimal rows keep their values.
                            if (row.isLimitPrice) {
                                last = row.asOrderFormPrice()
                                return@mapRecords row.copy(value = last)
                            }
                            if (row.kind != FieldKind.Price) return@mapRecords row
                            row.copy(value = last)
                        }
                    },
                )
                commands.add(
                    u37(
                        xid = state.xid,
                        form = form,
                        screen = state.screen,
                        walletIds = instrument.walletIds,
                        settingsChangerName = field.field,
                        settingsChangerValue = ws,
                    ),
                )
                commands.add(SaveOrderFormInput(WebViewSettings(oid, form, true)))
                return Next.next(
                    model = Loading(state.copy(form = keptRows, userPrice = price)),
                    actions = commands.toSet(),
                )
            }
        }
    }

    /**
     * Applies [ws] to the "price" row and, when a value was set, pairs the updated form with a
     * settings change action for it.
     */
    fun OrderForm.pairWithPriceOrder(
        xid: UUID,
        screen: Analytics.Screen,
        walletIds: List<String>,
        ws: BigDecimal?,
    ): Pair<OrderForm, u37?> {
        var settings: BigDecimal? = null
        val form = mapRecords {
            if (it.id == "price") {
                val latest = (it as? OrderFormDecimal)?.value
                val copy = it.copy(value = ws ?: latest)
                // A settings action is built only when the form has a "price" row, even if ws is
                // null, and in that case the action is skipped.
                settings = ws
                copy
            } else {
                it
            }
        }
        return form to settings?.let {
            u37(xid, form, screen, walletIds, "price", it)
        }
    }

    /**
     * Amount kinds use amount scaling, while every other kind, including null, uses plain scaling
     * to the same precision.
     */
    private fun scaleByType(
        value: BigDecimal,
        kind: FieldKind?,
        precision: Int,
    ): BigDecimal {
        return when (kind) {
            FieldKind.Amount,
            FieldKind.LimitAmount -> value.scaledAmount(precision)
            else -> value.scaled(precision)
        }
    }
}
