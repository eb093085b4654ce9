/*
 * Parcelable Boolean indicator parameter whose value may be null; id, defaultValue and value also
 * go to the superclass constructor.
 */
package com.zalveria.android.network.websocket.entity.dto

import kotlinx.parcelize.Parcelize

@Parcelize
public data class NullableBooleanIndicatorParameter(
  override val id: String,
  override val name: String,
  override val defaultValue: Boolean,
  override val value: Boolean?,
) : NullableIndicatorParameter<Boolean>(
  id,
  defaultValue,
  value,
)
