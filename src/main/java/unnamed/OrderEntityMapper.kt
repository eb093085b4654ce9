/*
 * Copies an order list item into the OrderEntity storage model, field by field.
 */
package unnamed

import com.zalveria.android.feature.order.list.data.model.OrderEntity

object OrderEntityMapper {

    /**
     * Every value is assigned directly, with no conversion or defaults. symbolId and symbolName
     * come from the instrument's exchange and symbol, and the timeInForce pair comes from the
     * item's side and sideName, so renaming a field in either model needs a matching edit here.
     */
    fun toOrderEntity(order: OrderItem) = OrderEntity(
        uniqueId = order.xid,
        id = order.numericId,
        orderId = order.orderId,
        symbolId = order.instrument.exchange,
        symbolName = order.instrument.symbol,
        exchangeName = order.exchangeName,
        symbolTitle = order.symbolTitle,
        symbolSubtitle = order.symbolSubtitle,
        orderType = order.type,
        orderTypeName = order.typeName,
        timeInForce = order.side,
        timeInForceName = order.sideName,
        leverage = order.leverage,
        status = order.status,
        price = order.price,
        priceAsset = order.priceAsset,
        pricePrecision = order.pricePrecision,
        stopPrice = order.stopPrice,
        size = order.size,
        sizeAsset = order.sizeAsset,
        sizePrecision = order.sizePrecision,
        total = order.total,
        totalName = order.totalName,
        totalAsset = order.totalAsset,
        totalPrecision = order.totalPrecision,
        time = order.time,
        timeFormatted = order.timeFormatted
    )
}
