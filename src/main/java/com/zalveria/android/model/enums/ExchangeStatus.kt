/*
 * Two-state exchange status, ON or OFF.
 */
package com.zalveria.android.model.enums

enum class ExchangeStatus {
    ON, OFF
}
