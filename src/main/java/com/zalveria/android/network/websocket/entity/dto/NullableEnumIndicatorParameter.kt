/*
 * Parcelable String indicator parameter with a nullable value, a default and a separate values
 * list that the superclass never receives.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
public data class NullableEnumIndicatorParameter(
  override val id: String,
  override val name: String,
  override val defaultValue: String,
  override val value: String?,
  val values: List<String>,
) : NullableIndicatorParameter<String>(
  id,
  defaultValue,
  value,
)
