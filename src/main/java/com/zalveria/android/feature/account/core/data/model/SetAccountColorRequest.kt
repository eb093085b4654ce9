package com.zalveria.android.feature.account.core.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.Color

import unnamed.AbstractResponseEvent

/**
 * Запрос на изменение цвета аккаунта
 */
@JsonClass(generateAdapter = true)
@Keep
internal data class SetAccountColorRequest(
    val token: String,
    val xid: String,
    val color: Color?
) : AbstractResponseEvent(
    eventName = "setCredColorReq",
    responseId = null
)
