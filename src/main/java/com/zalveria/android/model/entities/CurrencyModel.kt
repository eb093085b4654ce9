/*
 * Copies the exchange and currency list from a currencies polling response into a model; both stay
 * nullable, so missing values pass through unchanged.
 */
package com.zalveria.android.model.entities

import com.zalveria.android.network.websocket.polling.event.CurrenciesResponse

data class CurrencyModel(
    val exchange: String?,
    val currencies: List<String>?
) {
    companion object {
        fun createFrom(res: CurrenciesResponse): CurrencyModel {
            return CurrencyModel(exchange = res.exchange, currencies = res.currencies)
        }
    }
}
