/*
 * Wraps the per-exchange status map from a websocket exchanges-state response; createFrom passes
 * the map across unchanged, so a null map stays null.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.network.websocket.subscription.event.ExchangesStateResponse

/**
 * Модель обновления состояний списка бирж.
 */
data class ExchangesStateUpdateModel(
    val exchanges: Map<String, ExchangeStatus>?
){
    companion object {
        /**
         * Создаёт [ExchangesStateUpdateModel] из [ExchangesStateResponse].
         */
        fun createFrom(res: ExchangesStateResponse) =
            ExchangesStateUpdateModel(exchanges = res.exchanges)
    }
}
