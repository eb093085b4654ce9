/*
 * Parcelable value holding a color, width and line type; unlike LineStyleDto, none of the three
 * may be null.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import kotlinx.parcelize.Parcelize

@Parcelize
public data class LineStyle(
  val color: Color,
  val width: Width,
  val type: LineType,
) : Parcelable
