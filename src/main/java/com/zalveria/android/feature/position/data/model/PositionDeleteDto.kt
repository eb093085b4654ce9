/*
 * Wraps a single Long id, serialized by a Moshi-generated adapter.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PositionDeleteDto(
    val id: Long,
)
