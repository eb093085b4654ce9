/*
 * Lists exchange kinds: Chain, Cex and Dex.
 */
package com.zalveria.android.model.enums

enum class ExchangeType {
    Chain, Cex, Dex
}
