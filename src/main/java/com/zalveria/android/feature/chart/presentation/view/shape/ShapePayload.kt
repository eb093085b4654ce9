package com.zalveria.android.feature.chart.presentation.view.shape

import android.os.Parcelable
import com.zalveria.android.model.entities.ShapeData

/**
 * Shape payloads are Parcelable so they can travel inside saved view state.
 */
internal interface ShapePayload : Parcelable {

	/**
	 * Returns a payload with the shape data at index replaced; callers use the returned value.
	 */
	fun updateData(index: Int, data: ShapeData): ShapePayload
}
