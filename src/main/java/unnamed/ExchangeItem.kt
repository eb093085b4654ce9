/*
 * Wraps an Exchange as an adapter row whose viewType is always 2.
 */
package unnamed

import com.zalveria.android.feature.account.core.domain.model.Exchange

data class ExchangeItem(val exchange: Exchange) : AdapterItem() {
    override val viewType: Int
        get() = 2
}
