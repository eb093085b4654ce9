/*
 * Wraps a SaveOrderFormInputDto in an OrderFormRequest, passing the label "saveFormInputReq" and
 * the token to its constructor, together with a UUID xid.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonClass
import java.util.UUID
import unnamed.OrderFormRequest

@JsonClass(generateAdapter = true)
internal data class SaveOrderFormInputRequest(
    override val xid: UUID,
    override val data: SaveOrderFormInputDto,
    override val token: String,
) : OrderFormRequest<SaveOrderFormInputDto>("saveFormInputReq", token)
