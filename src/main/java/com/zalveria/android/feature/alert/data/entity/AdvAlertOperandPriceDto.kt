/*
 * Price operand with no data of its own. The @Transient type keeps its "price" default and stays
 * out of JSON.
 */
package com.zalveria.android.feature.alert.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonClass
import unnamed.AdvAlertOperand

@JsonClass(generateAdapter = true)
@StabilityInferred(parameters = 1)
class AdvAlertOperandPriceDto(@Transient val type: String = "price") : AdvAlertOperand
