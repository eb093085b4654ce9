/*
 * Indicator operand with a name, required params and an optional component. The @Transient type
 * keeps its "indicator" default and is skipped by the JSON adapter.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.AdvAlertOperand
import unnamed.IndicatorAlertParameter

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 0)
data class AdvAlertOperandIndicatorDto(
    val indicator: String,
    val params: List<IndicatorAlertParameter>,
    val component: String?,
    @Transient val type: String = "indicator"
) : AdvAlertOperand
