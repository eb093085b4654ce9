/*
 * Groups Deribit order settings, where expire is the only field that must always be set and every
 * other field may be null.
 */
package com.zalveria.android.model

import java.math.BigDecimal
import org.knowm.xchange.deribit.dto.trade.DeribitAdvType
import org.knowm.xchange.deribit.dto.trade.DeribitOrderExpire
import org.knowm.xchange.deribit.dto.trade.DeribitOrderTrigger

data class DeribitOrderModel(
    val trigger: DeribitOrderTrigger?,
    val icebergQty: BigDecimal?,
    val postOnly: Boolean?,
    val hidden: Boolean?,
    val expire: DeribitOrderExpire,
    val adv: DeribitAdvType?
)
