/*
 * Float counterpart of NullableEnumIndicatorParameter: a nullable Float value, a Float default,
 * and a values list kept only in this class.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
public data class NullableFloatEnumIndicatorParameter(
  override val id: String,
  override val name: String,
  override val defaultValue: Float,
  override val value: Float?,
  val values: List<Float>,
) : NullableIndicatorParameter<Float>(
  id,
  defaultValue,
  value,
)
