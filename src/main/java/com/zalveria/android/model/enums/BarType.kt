/*
 * Names the two bar styles a ChartType resolves to, Ohlc and Ha.
 */
package com.zalveria.android.model.enums

enum class BarType {
    Ohlc, Ha
}
