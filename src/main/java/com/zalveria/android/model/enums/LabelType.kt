/*
 * Lists chart label kinds: ticker, order, long and short position, alert and highlight.
 */
package com.zalveria.android.model.enums

enum class LabelType {
    Ticker, Order, PositionLong, PositionShort, Alert, Highlight
}
