/*
 * Holds one immutable snapshot of an order form's state: the form, prices, balances, instrument,
 * wallet, confirmation and placing flags, and the analytics screen.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.OrderSide
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

/**
 * As a data class it gets equals over every property, so two snapshots that differ only in
 * isFormChanged are unequal; copy() yields an altered snapshot and leaves this one untouched.
 */
data class OrderConstructorModel(
    val xid: UUID,
    val form: OrderForm,
    val orderType: String?,
    val orderTypeLabel: String?,
    val changedField: FormField?,
    val prices: Prices,
    val balances: BalanceSnapshot,
    val instrumentId: InstrumentId,
    val instrument: InstrumentSnapshotModel,
    val walletId: String?,
    val userPrice: BigDecimal?,
    val orderSide: OrderSide?,
    val hasClipboardValue: Boolean,
    val orderConfirmationRequired: Boolean,
    val orderConfirmationInProgress: Boolean,
    val placingStatus: Resource<*>,
    val orderFormCollapsingTooltipShowedForUserId: Boolean,
    val chartOrderPricesTooltipShowedForUserId: Boolean,
    val hasNotificationPermission: Boolean,
    val sendFormOnExpand: Boolean,
    val emitPriceFields: Boolean,
    val isFormPinned: Boolean,
    val usedColors: Map<String, String>,
    val isFormChanged: Boolean,
    val screen: Analytics.Screen
)
