/*
 * Parcelable value holding an indicator group's id, name and rank, passable between Android
 * components through Parcelize.
 */
package com.zalveria.android.feature.indicator.domain.entity

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

@StabilityInferred(parameters = 0)
@Parcelize
data class IndicatorGroup(
    val groupId: String,
    val name: String,
    val rank: Int
) : Parcelable
