package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.enums.OrderSide

/**
 * Represents the construction data of the order, including, the order model and its state;
 * pair & wallet data;  the placing status data.
 */
data class OrderConstructorUiModel(val model: OrderConstructorModel,
  val walletId: String?, val exchangeId: String, val exchangeName: String,
  val symbolTitle: String, val symbolSubtitle: String?, val placingStatus: Resource<*>,
  val orderSide: OrderSide?, val emitPriceFields: Boolean,
  val emitPriceFieldsEnabled: Boolean, val orderConfirmationRequired: Boolean,
  val orderConfirmationInProgress: Boolean, val fastOrder: FastOrderState,
  val hasError:  Boolean, val isFormPinned:  Boolean)
