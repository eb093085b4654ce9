package com.zalveria.android.feature.order.constructor.v3.data.dto

import java.util.UUID

/** Asks the server for the order form of an instrument, sent as "getOrderFormXidReq". */
data class OrderFormRequest(
    override val token: String,
    override val xid: UUID,
    override val data: OrderFormDataRequestDto,
) : unnamed.OrderFormRequest<OrderFormDataRequestDto>("getOrderFormXidReq", token)
