package com.zalveria.android.util.formatter

import java.math.BigDecimal

interface DecimalFormatter {
    companion object {
        /**
         * Shown instead of a number when there is no value to format.
         */
        const val EMPTY_PLACEHOLDER = "—"
        /**
         * Shown in place of a balance the user chose to hide.
         */
        const val HIDDEN_BALANCE_PLACEHOLDER = "***"
    }

    /**
     * Call after the system locale changes so separators and digits are rebuilt.
     */
    fun onLocaleChanged()

    /**
     * Call after the shrink-zeros setting changes so cached formats pick it up.
     */
    fun onShrinkZerosPreferenceChange()

    /** Formats decimal as string with exactly two digits after comma */
    fun formatSharePercent(share: BigDecimal): String

    fun formatPercent(change: BigDecimal): String

    /** Formats decimal as percent rounding value and shrinking adjacent zeros in percent subscript index */
    fun formatShrinkZeros(
        value: BigDecimal,
        precision: Int?,
        force: Boolean = false,
        richTextMethod: RichTextMethod = RichTextMethod.Spannable,
        allowGrouping: Boolean = true,
    ): CharSequence

    /** Formats decimal as string rounding value, keeping adjacent zeros, and no subscript index */
    fun formatAdjustPrecision(
        value: BigDecimal,
        maxPrecision: Int? = null,
        allowGrouping: Boolean,
    ): String

    /** Formats decimal as string rounding value, keeping adjacent zeros, and no subscript index */
    fun formatAdjustPrecision(value: Double, maxPrecision: Int): String

    /**
     * Formats decimal as percent rounding value with zero min precision
     */
    fun formatChangePercent(
        change: BigDecimal,
        limit: BigDecimal? = null
    ): String

    /**
     * Values at or above shortThreshold, 10000 by default, are shortened; smaller ones are
     * formatted in full.
     */
    fun formatShortened(
        value: BigDecimal,
        precision: Int? = null,
        shortThreshold: BigDecimal = BigDecimal("10000"),
        shrinkZeros: Boolean = false,
        allowGrouping: Boolean,
        richTextMethod: RichTextMethod,
    ): CharSequence

    fun formatShortened(value: Double, precision: Int): String

    /** Formats decimal as string rounding value and cutting digits by precision */
    fun format(value: BigDecimal, minPrecision: Int, maxPrecision: Int = minPrecision): String

    /** Formats decimal as string rounding value and cutting digits by precision */
    fun format(value: Double, minPrecision: Int, maxPrecision: Int = minPrecision): String

    fun formatShrinkZeros(value: Double, precision: Int?): CharSequence

    /**
     * Parses text in the shortened form back into a decimal.
     */
    fun parseShortened(value: CharSequence): BigDecimal

    /** Returns the difference of two decimals formatted with the given precision */
    fun calcAndFormatChange(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
        precision: Int,
    ): CharSequence

    fun calcAndFormatChangePercent(minuend: BigDecimal, subtrahend: BigDecimal): String

    fun calcValuePrecision(value: BigDecimal, maxPrecision: Int = Int.MAX_VALUE): Int

    /**
     * Counts leading zeros after the decimal point, optionally limited by precision; n may be
     * null.
     */
    fun decimalFirstZeros(n: BigDecimal?, precision: Int? = null): Int
}
