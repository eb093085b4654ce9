/*
 * Lists instrument search sort orders, each with a label string resource, and ExchangeSymbol is
 * the default.
 */
package com.zalveria.android.model.enums

import androidx.annotation.StringRes
import com.zalveria.android.R

enum class InstrumentSearchSort(@StringRes val nameResId: Int) {
    ExchangeSymbol(R.string.search_sort_order_exchange_pair),
    SymbolExchange(R.string.search_sort_order_pair_exchange),
    VolumeSymbolExchange(R.string.search_sort_order_volume),
    PriceSymbolExchange(R.string.search_sort_order_price);

    companion object {
        val DEFAULT = ExchangeSymbol
    }
}
