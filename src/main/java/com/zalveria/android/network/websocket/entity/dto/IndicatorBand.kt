/*
 * Indicator component for a band between a top level and a bottom level, drawn with a background
 * fill. toDto builds the wire form. The hand-written Parcelable methods write and read the fields
 * in one fixed order.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import unnamed.toFillDescDto

data class IndicatorBand(
	override val id: String,
	override val name: String,
	val topLevel: IndicatorLevel,
	val bottomLevel: IndicatorLevel,
	val background: FillDesc
) : IndicatorComponent() {

	/**
	 * A band carries no attributes.
	 */
	override val attributes: Set<Nothing>
		get() = emptySet()

	/**
	 * name is not passed, so the DTO takes its default null name.
	 */
	override fun toDto(): IndicatorComponentDto = IndicatorBandDto(
		id = id,
		topLevel = topLevel.toDto(),
		bottomLevel = bottomLevel.toDto(),
		background = background.toFillDescDto()
	)

	override fun describeContents(): Int = 0

	/**
	 * This order must match createFromParcel: id, name, top level, bottom level, background.
	 * Changing one side alone misreads every later field.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(id)
		dest.writeString(name)
		topLevel.writeToParcel(dest, flags)
		bottomLevel.writeToParcel(dest, flags)
		background.writeToParcel(dest, flags)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<IndicatorBand> = object : Parcelable.Creator<IndicatorBand> {
		    // The !! makes reading fail if id or name was written as null.
		    override fun createFromParcel(parcel: Parcel): IndicatorBand = IndicatorBand(
				parcel.readString()!!,
				parcel.readString()!!,
				parcelableCreator<IndicatorLevel>().createFromParcel(parcel),
				parcelableCreator<IndicatorLevel>().createFromParcel(parcel),
				FillDesc.CREATOR.createFromParcel(parcel),
			)

		    override fun newArray(size: Int): Array<IndicatorBand?> = arrayOfNulls(size)
		}
	}
}
