/*
 * Pairs a note's text with a Long timestamp as an immutable value.
 */
package com.zalveria.android.model.entities

data class InstrumentNote(
    val text: String,
    val timestamp: Long,
)
