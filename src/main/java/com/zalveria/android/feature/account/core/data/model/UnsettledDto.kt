/*
 * Models a record made only of nullable fields: the JSON key iid fills instrumentIdDto, every
 * other key matches its property name, and the base and quote amounts are BigDecimal values next
 * to their asset names.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@Keep
data class UnsettledDto(
    @Json(name = "iid")
    val instrumentIdDto: InstrumentIdDto?,
    val exchangeName: String?,
    val symbolTitle: String?,
    val symbolSubtitle: String?,
    val baseAsset: String?,
    val baseAmount: BigDecimal?,
    val quoteAsset: String?,
    val quoteAmount: BigDecimal?,
)
