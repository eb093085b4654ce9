/*
 * Lists the two kinds of alert condition, Price and Percent.
 */
package com.zalveria.android.model.enums

enum class AlertConditionType {
    Price, Percent
}
