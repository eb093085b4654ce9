/*
 * Wraps the ordered tab list that is stored as JSON through a Moshi-generated adapter.
 */
package com.zalveria.android.feature.instrument.presentation.entity

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class InstrumentTabSettings(
    val items: List<InstrumentTabItem>,
)
