/*
 * Holds the onboarding instrument list read through Moshi, where each Item turns its spot and
 * futures exchange/symbol pairs into two InstrumentIds.
 */
package com.zalveria.android.feature.onboarding.presentation.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.InstrumentId

@Keep
@JsonClass(generateAdapter = true)
data class OnboardingInstrumentConfig(
    val instruments: List<Item>
) {

    @Keep
    @JsonClass(generateAdapter = true)
    data class Item(
        val name: String,
        val spotExchange: String,
        val spotSymbol: String,
        val futuresExchange: String,
        val futuresSymbol: String,
        val icon: String
    ) {
        /**
         * Both ids are built once, when an Item is constructed, from the constructor strings.
         */
        val spotInstrumentId = InstrumentId(exchange = spotExchange, symbol = spotSymbol)
        val futuresInstrumentId = InstrumentId(exchange = futuresExchange, symbol = futuresSymbol)
    }
}
