/*
 * Applies an incoming OrderForm to the current order-constructor model unless the form's version
 * is older. An accepted form yields a new model built from the merged, renamed form, plus effects
 * for a wallet change, any pairing produced for a changed order type, and form update flags. An
 * older form is logged and answered with a loading state that keeps the current model.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import java.util.HashMap

data class OrderFormUpdatedEvent(val orderForm: OrderForm) : FormUpdateEvent() {

    override fun update(current: Resource<OrderConstructorModel>): Next {
        // Without loaded data there is nothing to merge.
        val currentModel = current.data ?: return Next.noChange()
        val currentForm = currentModel.form
        val currentFormVersion = currentForm.version
        val newFormVersion = orderForm.version
        // Equal versions are accepted, so with current version 5 an incoming 5 or 6 is applied and
        // a 4 is ignored.
        return if (newFormVersion >= currentFormVersion) {
            val changes: MutableSet<Any> = mutableSetOf()
            val instrumentId = currentModel.instrumentId
            val exchangeId = instrumentId.exchange
            val currency = currentModel.xid
            val newWalletId = orderForm.walletId
            val inst = currentModel.instrument
            val oldWalletId = currentModel.walletId
            // Wallet has changed
            if (exchangeId != null && currency != null && newWalletId != null &&
                inst != null && oldWalletId != newWalletId) {
                // Added only when every id is known and the wallet id differs.
                changes.add(ExchangeAccountEntry(exchangeId, currency, newWalletId, inst.walletIds))
            }
            val currentOrderType = currentModel.orderType
            val newOrderType = orderForm.orderType
            // A fresh copy is handed to recordName and stored in the new model, kept apart from
            // the current model's map.
            val usedColors = HashMap<String, Int>().apply {
                putAll(currentModel.usedColors)
            }
            // Order type has changed
            val newFormUpdate = if (currentOrderType != newOrderType) {
                // Throws if the model has no instrument while the order type changes.
                pairWithPriceOrder(orderForm, currency, currentModel.screen, inst!!.walletIds, currentModel.userPrice)
            } else {
                Pair(orderForm, null)
            }
            val formFromUpdate = newFormUpdate.first
            val formFromUpdateUpdateChange = newFormUpdate.second
            if (formFromUpdateUpdateChange != null) {
                changes.add(formFromUpdateUpdateChange)
            }
            // Records are first restored from the current model, then merged with the current
            // form, then renamed using the copied colour map.
            val keyedForm = mergeWithCurrentForm(
                formFromUpdate.mapRecords { rec -> currentModel.restoreRecord(rec) },
                currentForm
            ).mapRecordNames { rec -> rec.recordName(usedColors) }
            // Built from the merged form, so its price fields reflect the keyed records.
            val formChange = FormUpdateFlags(currentModel.sendFormOnExpand, keyedForm.priceFields())
            val newFormLabel = orderForm.formTypeLabel
            // Placing status is reset to None on every accepted form.
            val newModel = currentModel.copy(
                form = keyedForm,
                orderType = newOrderType,
                orderTypeLabel = newFormLabel,
                walletId = orderForm.walletId,
                placingStatus = None,
                usedColors = usedColors
            )
            // Always added, so an accepted form produces at least this effect.
            changes.add(formChange)
            UpdateStep(Success(newModel), changes.toEffects())
        } else {
            DebugLog.i("Ignored order form with outdated version: $newFormVersion. Current version: $currentFormVersion")
            // Unlike the empty case, which returns noChange, a stale form turns the current model
            // into a loading state.
            Next.loading(Loading(currentModel))
        }
    }

    override fun toString(): String = "OnFormUpdated(orderForm=$orderForm)"
}
