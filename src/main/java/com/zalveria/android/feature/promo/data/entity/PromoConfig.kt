/*
 * Describes one promo read from JSON and passed between Android components as a Parcelable, and
 * decides whether it is shown: the android platform entry must allow the fixed build, the current
 * time must fall between start and end, and no given user status may be in excludeStatuses.
 */
package com.zalveria.android.feature.promo.data.entity

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.util.extensions.isBetweenInclusive
import java.time.ZonedDateTime
import kotlinx.parcelize.Parcelize
import unnamed.PromoStatus
import unnamed.UserStatus

@Keep
@Parcelize
@JsonClass(generateAdapter = true)
data class PromoConfig(
    val id: String,
    val start: ZonedDateTime?,
    val end: ZonedDateTime?,
    val intervalDays: Long,
    val excludeStatuses: List<UserStatus>,
    val platforms: Map<String, PromoPlatform>,
    @Json(name = "contentType") val bodyType: PromoStatus
) : Parcelable {

    /**
     * An empty status list passes the exclusion check, because all over no elements is true.
     */
    fun isEnabled(status: List<UserStatus>): Boolean {
        return isPlatformEnabled() && ZonedDateTime.now().isBetweenInclusive(start, end) && status.all { it !in excludeStatuses }
    }

    private fun isPlatformEnabled(): Boolean {
        val platform = platforms[PLATFORM_ANDROID]
        // Build number compared against the platform's build range
        val build = 7060301
        // A missing android entry yields false, and a null maxBuild leaves no upper bound.
        return platform?.enabled == true && build >= platform.minBuild && (platform.maxBuild == null || build <= platform.maxBuild)
    }

    private companion object {
        private const val PLATFORM_ANDROID = "android"
    }
}
