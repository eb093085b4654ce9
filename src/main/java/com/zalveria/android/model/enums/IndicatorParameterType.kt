/*
 * Lists the value kinds an indicator parameter can take.
 */
package com.zalveria.android.model.enums

enum class IndicatorParameterType {
    Bool, Int, Float, Enum, IntEnum, FloatEnum
}
