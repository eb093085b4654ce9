/*
 * Immutable display data for one account's instrument balance; as a data class it gets value
 * equality, copy and toString from its fields.
 */
package unnamed

import com.zalveria.android.model.enums.Color

import java.util.UUID

data class InstrumentBalanceUiModel(
    val xid: UUID,
    val accountName: String,
    val isVisible: Boolean,
    val walletName: String?,
    val baseAmount: CharSequence?,
    val baseCurrency: String?,
    val quoteAmount: CharSequence?,
    val quoteCurrency: String?,
    val accountColor: Color?,
)
