/*
 * Declares a number-formatting contract covering percent, shortened, fixed-precision and
 * zero-shrinking output for both BigDecimal and Double values. It also declares helpers that
 * compute a precision, or a change between two values, before formatting. Two notification methods
 * let an implementation react when the locale or the zero-shrinking preference changes. Several
 * methods return a CharSequence and take a UiToolkit, so their output can differ between Compose
 * and XML views.
 */
package com.zalveria.android.util

import java.math.BigDecimal

interface DecimalFormatter {

    enum class UiToolkit {
        Compose, Xml
    }

    companion object {
        const val EMPTY_PLACEHOLDER = "—"
        const val HIDDEN_BALANCE_PLACEHOLDER = "***"
    }

    fun onShrinkZerosPreferenceChange()

    fun onLocaleChanged()

    fun formatChangePercent(change: BigDecimal, limit: BigDecimal? = null): String
    fun formatPercent(change: BigDecimal): String
    fun formatShortened(value: Double, precision: Int): String
    /**
     * minPrecision defaults to the value's own scale and maxPrecision defaults to minPrecision, so
     * format(BigDecimal("1.50")) asks for exactly two decimals.
     */
    fun format(value: BigDecimal, minPrecision: Int = value.scale(), maxPrecision: Int = minPrecision): String
    fun format(value: Double, minPrecision: Int, maxPrecision: Int = minPrecision): String

    fun formatAdjustPrecision(
        value: Double,
        maxPrecision: Int
    ): String

    fun formatAdjustPrecision(
        value: BigDecimal,
        maxPrecision: Int? = null
    ): String

    fun decimalFirstZeros(n: BigDecimal, precision: Int? = null): Int

    fun formatShrinkZeros(
        value: BigDecimal,
        precision: Int? = null,
        force: Boolean = false,
        uiToolkit: UiToolkit = UiToolkit.Xml
    ): CharSequence

    fun formatShrinkZeros(value: Double, precision: Int?): CharSequence

    fun formatSharePercent(share: BigDecimal): String

    fun formatShortened(
        value: BigDecimal,
        precision: Int? = null,
        shortThreshold: BigDecimal = BigDecimalConst.THOUSAND,
        shrinkZeros: Boolean = false,
        uiToolkit: UiToolkit = UiToolkit.Xml,
    ): CharSequence

    /**
     * With the default maxPrecision of Int.MAX_VALUE, the caller places no cap on the computed
     * precision.
     */
    fun calcValuePrecision(
        value: BigDecimal,
        maxPrecision: Int = Int.MAX_VALUE
    ): Int

    fun calcAndFormatChangePercent(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
    ): String

    fun calcAndFormatChange(
        minuend: BigDecimal,
        subtrahend: BigDecimal,
        precision: Int
    ): CharSequence
}
