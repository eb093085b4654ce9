/*
 * Constant numeric alert operand. Because type is @Transient, its JSON adapter never reads or
 * writes it, and type keeps its "constant" default.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.AdvAlertOperand
import java.math.BigDecimal

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
data class AdvAlertOperandConstantDto(val value: BigDecimal, @Transient val type: String = "constant") : AdvAlertOperand
