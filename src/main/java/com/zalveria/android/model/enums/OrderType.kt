/*
 * Lists order types with display labels, writes them to JSON through Jackson, and parses them back
 * from free text.
 */
package com.zalveria.android.model.enums

import com.fasterxml.jackson.annotation.JsonValue
import com.zalveria.android.util.extensions.decapitalize
import java.util.Locale

enum class OrderType(val value: String) {

    Limit("Limit"),
    Market("Market"),
    Stop("Stop"),
    StopLimit("Stop limit"),
    StopMarket("Stop market"),
    StopLoss("Stop loss"),
    StopLossMarket("Stop loss market"),
    StopLossLimit("Stop loss limit"),
    TakeProfit("Take profit"),
    TakeProfitMarket("Take profit market"),
    TakeProfitLimit("Take profit limit"),
    TrailingStop("Trailing stop"),
    TrailingStopMarket("Trailing stop market"),
    TrailingStopLimit("Trailing stop limit");

    @JsonValue
    fun serialize(): String {
        // Jackson writes the entry name passed through the decapitalize extension, not the display
        // value.
        return name.decapitalize(Locale.ROOT)
    }

    companion object {
        fun getOrderType(inputName: String): OrderType {
            values().forEach {
                if (it.value.equals(inputName, true)) {
                    return it
                }
            }

            // Matching is case-insensitive against the display value, not the name, so "stop
            // LIMIT" gives StopLimit while "StopLimit" with no space falls back to Limit.
            return Limit
        }
    }

}
