/*
 * Pairs an instrument identifier with its exchange name and display titles; the subtitle is
 * optional.
 */
package com.zalveria.android.model.entities

data class InstrumentDescription(
    val id: InstrumentId,
    val exchangeName: String,
    val symbolTitle: String,
    val symbolSubtitle: String?
)
