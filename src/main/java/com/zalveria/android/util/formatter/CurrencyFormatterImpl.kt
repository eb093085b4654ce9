/*
 * Wraps an already formatted number with its currency's symbol and returns styled text in the form
 * chosen by RichTextMethod. format picks one of two private builders, and both lay out the text
 * the same way. For START placement the order is symbol, an optional single space, then the value;
 * END reverses it. Only the symbol is colored, with one color resolved when the object is created.
 */
package com.zalveria.android.util.formatter

import android.content.Context
import android.text.SpannedString
import android.text.style.ForegroundColorSpan

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans

import com.zalveria.android.R
import com.zalveria.android.model.enums.Currency

internal class CurrencyFormatterImpl(val context: Context) : CurrencyFormatter {

    // Dark theme color will not be applied on theme change
    private val symbolColor = ContextCompat.getColor(context, R.color.text_minor_dark)

    /**
     * Builds a Compose AnnotatedString where the SpanStyle covers only the symbol, so the space
     * and value keep the default color. Example: symbol "$", START, space false, value "12.50"
     * gives "$12.50" with only "$" colored.
     */
    private fun formatAnnotatedString(currency: Currency, value: CharSequence): AnnotatedString {
        return buildAnnotatedString {
            when (currency.placement) {
                Currency.Placement.START -> {
                    withStyle(SpanStyle(color = Color(symbolColor))) {
                        append(currency.symbol)
                    }
                    if (currency.space) append(" ")
                    append(value)
                }
                Currency.Placement.END -> {
                    append(value)
                    if (currency.space) append(" ")
                    withStyle(SpanStyle(color = Color(symbolColor))) {
                        append(currency.symbol)
                    }
                }
            }
        }
    }

    /**
     * Produces the same layout as formatAnnotatedString, but as a SpannedString with a
     * ForegroundColorSpan, for View-based text.
     */
    private fun formatSpannedString(currency: Currency, value: CharSequence): SpannedString {
        return buildSpannedString {
            when (currency.placement) {
                Currency.Placement.START -> {
                    inSpans(ForegroundColorSpan(symbolColor)) {
                        append(currency.symbol)
                    }
                    if (currency.space) append(" ")
                    append(value)
                }
                Currency.Placement.END -> {
                    append(value)
                    if (currency.space) append(" ")
                    inSpans(ForegroundColorSpan(symbolColor)) {
                        append(currency.symbol)
                    }
                }
            }
        }
    }

    /**
     * The when has no else branch, so adding a RichTextMethod value fails to compile until it is
     * handled here.
     */
    override fun format(value: CharSequence, currency: Currency, richTextMethod: RichTextMethod): CharSequence {
        return when (richTextMethod) {
            RichTextMethod.Compose -> formatAnnotatedString(currency, value)
            RichTextMethod.Spannable -> formatSpannedString(currency, value)
        }
    }
}
