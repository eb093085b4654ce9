package com.zalveria.android.feature.chart.presentation.view.shape

import android.os.Parcelable
import com.zalveria.android.model.entities.ShapeData

/**
 * Shape payloads are Parcelable so they can travel inside saved view state.
 */
interface ShapePayload : Parcelable {

	/**
	 * Returns a payload updated from the moved shape's data, rounded to precision; callers use the
	 * returned value.
	 */
	fun updateData(precision: Int, data: ShapeData?): ShapePayload
}
