/*
 * Builds the short label for a filter. NoFilter gives null, a list filter gives a pluralized item
 * count, and each range filter formats its optional min and max before formatBounds joins them
 * into an open-ended, hyphenated or two-sided form. Every piece is built either as a Compose
 * AnnotatedString or as an Android Spanned, chosen by the RichTextMethod passed in. That same
 * choice goes to DecimalFormatter and CurrencyFormatter, so all pieces are of one kind.
 * formatRange produces a longer worded variant whose bounds are drawn in a highlight color.
 */
package unnamed

import android.content.Context
import android.text.style.ForegroundColorSpan
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import com.zalveria.android.R
import com.zalveria.android.model.enums.Currency
import com.zalveria.android.util.formatter.CurrencyFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.formatter.RichTextMethod
import java.math.BigDecimal

internal class FilterLabelFormatter(
    private val context: Context,
    private val decimalFormatter: DecimalFormatter,
    private val currencyFormatter: CurrencyFormatter,
) {

    /**
     * The when has no else branch, so the compiler requires these cases to cover every Filter
     * type, and a new subtype must be handled here. The result is null for NoFilter and for any
     * range filter with neither bound set.
     */
    fun format(filter: Filter, config: FilterConfig, richTextMethod: RichTextMethod): CharSequence? {
        return when (filter) {
            NoFilter -> null
            is ListFilter -> formatItemCount(filter)
            is CurrencyRangeFilter -> {
                // require throws IllegalArgumentException when the config kind does not match the
                // filter kind. Config is not read beyond this check.
                require(config is BigDecimalRange)
                val min = filter.min
                val max = filter.max
                // The hyphen is used only when both bounds exist and min is strictly below max.
                // With raw bounds 5 and 5, compareTo finds no ordering, so formatBounds writes the
                // '< 5 or > 5' form instead.
                formatBounds(
                    min = formatCurrency(min, filter.currency, richTextMethod),
                    max = formatCurrency(max, filter.currency, richTextMethod),
                    shouldUseHyphen = min != null && max != null && min < max,
                    richTextMethod = richTextMethod,
                )
            }
            is PercentRangeFilter -> {
                require(config is PercentFilterConfig)
                val min = filter.min
                val max = filter.max
                formatBounds(
                    min = formatPercent(min, richTextMethod),
                    max = formatPercent(max, richTextMethod),
                    shouldUseHyphen = min != null && max != null && min < max,
                    richTextMethod = richTextMethod,
                )
            }
            is DecimalRangeFilter -> {
                require(config is DecimalRange)
                val min = filter.min
                val max = filter.max
                formatBounds(
                    min = formatDecimal(min, richTextMethod),
                    max = formatDecimal(max, richTextMethod),
                    shouldUseHyphen = min != null && max != null && min < max,
                    richTextMethod = richTextMethod,
                )
            }
        }
    }

    private fun formatItemCount(filter: ListFilter): String {
        // The item count is passed twice: once to pick the locale's plural form and once as the
        // format argument. An empty list still yields a label, using the zero-count plural form.
        return context.resources.getQuantityString(R.plurals.items, filter.items.size, filter.items.size)
    }

    /**
     * Uses two decimal places with grouping. The number is not multiplied by 100 before the
     * percent sign is appended, so a bound of 12.5 is shown as 12.5 percent, not 1250. A null
     * bound stays null, so formatBounds treats that side as open.
     */
    private fun formatPercent(decimal: BigDecimal?, richTextMethod: RichTextMethod) = decimal?.let {
        val formatted = decimalFormatter.format(decimal, 2, shouldGroup = true, richTextMethod = richTextMethod)
        // The wrapper type must match richTextMethod so that formatBounds appends pieces of the
        // same kind.
        when (richTextMethod) {
            RichTextMethod.Compose -> {
                buildAnnotatedString {
                    append(formatted)
                    append("%")
                }
            }
            RichTextMethod.Spannable -> {
                buildSpannedString {
                    append(formatted)
                    append("%")
                }
            }
        }
    }

    /**
     * The number of decimal places comes from getShortScale for each value separately, so min and
     * max may show different precision.
     */
    private fun formatDecimal(decimal: BigDecimal?, richTextMethod: RichTextMethod) = decimal?.let {
        decimalFormatter.format(
            decimal,
            decimalFormatter.getShortScale(decimal),
            shouldGroup = true,
            richTextMethod = richTextMethod,
        )
    }

    /**
     * The early return keeps a missing bound null rather than formatting it.
     */
    private fun formatCurrency(decimal: BigDecimal?, currency: Currency, richTextMethod: RichTextMethod): CharSequence? {
        decimal ?: return null
        val formattedValue = decimalFormatter.format(
            value = decimal,
            decimalCount = decimalFormatter.getShortScale(decimal),
            shouldGroup = true,
            richTextMethod = richTextMethod,
        )
        // The number is formatted first, and then only the resulting text goes to
        // CurrencyFormatter to add the currency.
        return currencyFormatter.format(formattedValue, currency, richTextMethod)
    }

    /**
     * The bounds arrive already formatted, so their ordering was decided by the caller through
     * shouldUseHyphen. Branch order matters: the both-null and single-null cases are tested first,
     * so every later branch sees both bounds present. For example, only min set gives '> min', and
     * only max set gives '< max'.
     */
    private fun formatBounds(
        min: CharSequence?,
        max: CharSequence?,
        shouldUseHyphen: Boolean,
        richTextMethod: RichTextMethod,
    ) = when {
        min == null && max == null -> {
            null
        }
        min == null && max != null -> {
            when (richTextMethod) {
                RichTextMethod.Compose -> {
                    buildAnnotatedString {
                        append("< ")
                        append(max)
                    }
                }
                RichTextMethod.Spannable -> {
                    buildSpannedString {
                        append("< ")
                        append(max)
                    }
                }
            }
        }
        max == null && min != null -> {
            when (richTextMethod) {
                RichTextMethod.Compose -> {
                    buildAnnotatedString {
                        append("> ")
                        append(min)
                    }
                }
                RichTextMethod.Spannable -> {
                    buildSpannedString {
                        append("> ")
                        append(min)
                    }
                }
            }
        }
        // Bounds that are not ascending select values outside the range
        richTextMethod == RichTextMethod.Spannable -> {
            // With both bounds set, min 10 and max 20 gives '10 – 20'. Min 20 and max 5 gives '<
            // 5', the localized 'or' word, then '> 20', with max always written first.
            if (shouldUseHyphen) {
                buildSpannedString {
                    append(min)
                    append(" – ")
                    append(max)
                }
            } else {
                buildSpannedString {
                    append("< ")
                    append(max)
                    append(" ")
                    // The joining word comes from resources so it follows the device language,
                    // while the comparison signs stay fixed.
                    append(context.getString(R.string.discover_filter_or))
                    append(" > ")
                    append(min)
                }
            }
        }
        // Compose counterpart of the Spannable branch above, producing the same two layouts as an
        // AnnotatedString.
        shouldUseHyphen -> {
            buildAnnotatedString {
                append(min)
                append(" – ")
                append(max)
            }
        }
        else -> {
            buildAnnotatedString {
                append("< ")
                append(max)
                append(" ")
                append(context.getString(R.string.discover_filter_or))
                append(" > ")
                append(min)
            }
        }
    }

    /**
     * Writes the bounds as words from string resources ('above', 'below', 'and') instead of signs,
     * and colors only the bound values with text_main_dark. It does not compare the bounds, so
     * both set always reads 'above min and below max', whatever their order. Neither set gives
     * null.
     */
    private fun formatRange(min: CharSequence?, max: CharSequence?, richTextMethod: RichTextMethod) = when {
        min == null && max == null -> {
            null
        }
        min == null && max != null -> {
            if (richTextMethod == RichTextMethod.Spannable) {
                buildSpannedString {
                    append(context.getString(R.string.discover_filter_below))
                    append(" ")
                    // ForegroundColorSpan takes the resolved color int directly. The Compose
                    // branch wraps the same int in Color, so both outputs show the same color.
                    inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main_dark))) {
                        append(max)
                    }
                }
            } else {
                buildAnnotatedString {
                    append(context.getString(R.string.discover_filter_below))
                    append(" ")
                    withStyle(SpanStyle(color = Color(ContextCompat.getColor(context, R.color.text_main_dark)))) {
                        append(max)
                    }
                }
            }
        }
        min != null && max == null -> {
            if (richTextMethod == RichTextMethod.Spannable) {
                buildSpannedString {
                    append(context.getString(R.string.discover_filter_above))
                    append(" ")
                    inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main_dark))) {
                        append(min)
                    }
                }
            } else {
                buildAnnotatedString {
                    append(context.getString(R.string.discover_filter_above))
                    append(" ")
                    withStyle(SpanStyle(color = Color(ContextCompat.getColor(context, R.color.text_main_dark)))) {
                        append(min)
                    }
                }
            }
        }
        // Both bounds are present here. This branch and the else branch build identical text, one
        // as a Spanned and one as an AnnotatedString.
        richTextMethod == RichTextMethod.Spannable -> {
            buildSpannedString {
                append(context.getString(R.string.discover_filter_above))
                append(" ")
                inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main_dark))) {
                    append(min)
                }
                append(" ")
                append(context.getString(R.string.discover_filter_and))
                append(" ")
                append(context.getString(R.string.discover_filter_below))
                append(" ")
                inSpans(ForegroundColorSpan(ContextCompat.getColor(context, R.color.text_main_dark))) {
                    append(max)
                }
            }
        }
        else -> {
            // Each withStyle block covers only its bound, so the surrounding words keep the
            // default text color.
            buildAnnotatedString {
                append(context.getString(R.string.discover_filter_above))
                append(" ")
                withStyle(SpanStyle(color = Color(ContextCompat.getColor(context, R.color.text_main_dark)))) {
                    append(min)
                }
                append(" ")
                append(context.getString(R.string.discover_filter_and))
                append(" ")
                append(context.getString(R.string.discover_filter_below))
                append(" ")
                withStyle(SpanStyle(color = Color(ContextCompat.getColor(context, R.color.text_main_dark)))) {
                    append(max)
                }
            }
        }
    }
}
