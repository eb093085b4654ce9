/*
 * Parcelable Float indicator parameter with a nullable value, a default, and minValue and maxValue
 * fields; only id, defaultValue and value reach the superclass.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
public data class NullableFloatIndicatorParameter(
  override val id: String,
  override val name: String,
  override val defaultValue: Float,
  override val value: Float?,
  val minValue: Float,
  val maxValue: Float,
) : NullableIndicatorParameter<Float>(
  id,
  defaultValue,
  value,
)
