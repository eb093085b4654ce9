/*
 * Moshi- and Parcelable-ready record of an enabled flag, a required minBuild and an optional
 * maxBuild.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class PromoPlatform(
    val enabled: Boolean,
    val minBuild: Int,
    val maxBuild: Int?,
) : Parcelable {
}
