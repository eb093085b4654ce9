/*
 * Groups optional order settings, each defaulting to null so a caller names only the fields it
 * sets; data class supplies copy and equality.
 */
package org.knowm.xchange.deribit.dto.trade

import java.math.BigDecimal

data class DeribitOrderParams(
    val expire: DeribitOrderExpire? = null,
    val trigger: DeribitOrderTrigger? = null,
    val stopPx: BigDecimal? = null,
    val amount: BigDecimal? = null,
    val postOnly: Boolean? = null,
    val maxShow: BigDecimal? = null,
    val showAmount: BigDecimal? = null,
    val adv: DeribitAdvType? = null
)
