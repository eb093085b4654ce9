/*
 * Contract for placing a currency symbol around an already formatted value.
 */
package com.zalveria.android.util.formatter

import com.zalveria.android.model.enums.Currency

interface CurrencyFormatter {
    fun format(value: CharSequence, currency: Currency, richTextMethod: RichTextMethod): CharSequence
}
