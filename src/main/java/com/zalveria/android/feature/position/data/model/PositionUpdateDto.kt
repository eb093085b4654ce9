/*
 * Holds three nullable lists: snapshot and set of PositionDto, and delete of PositionDeleteDto.
 */
package com.zalveria.android.feature.position.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PositionUpdateDto(
    val snapshot: List<PositionDto>?,
    val set: List<PositionDto>?,
    val delete: List<PositionDeleteDto>?,
)
