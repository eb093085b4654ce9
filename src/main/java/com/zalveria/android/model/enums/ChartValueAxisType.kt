/*
 * Lists value-axis scalings, Value, Percent and Log, with Value as the default.
 */
package com.zalveria.android.model.enums

enum class ChartValueAxisType {
    Value,
    Percent,
    Log;

    companion object {
        val DEFAULT = Value
    }
}
