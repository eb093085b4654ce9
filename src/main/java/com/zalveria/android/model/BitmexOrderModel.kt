/*
 * Groups optional BitMEX order settings; every field is nullable, so null means that setting is
 * left out for the order.
 */
package com.zalveria.android.model

import java.math.BigDecimal
import org.knowm.xchange.bitmex.dto.trade.BitmexOrderExpire
import org.knowm.xchange.bitmex.dto.trade.BitmexOrderTrigger

data class BitmexOrderModel(
    val closeOnTrigger: Boolean?,
    val trigger: BitmexOrderTrigger?,
    val icebergQty: BigDecimal?,
    val postOnly: Boolean?,
    val reduceOnly: Boolean?,
    val hidden: Boolean?,
    val expireTime: BitmexOrderExpire?,
    val pegOffsetValue: BigDecimal?,
    val leverageValue: BigDecimal?
)
