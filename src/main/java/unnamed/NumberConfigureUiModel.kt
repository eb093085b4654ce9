/*
 * Pairs a decimal range setup with its current filter values and currency.
 */
package unnamed

import com.zalveria.android.model.enums.Currency

data class NumberConfigureUiModel(
    val config: DecimalRange,
    val values: DecimalRangeFilter,
    val currency: Currency
)
