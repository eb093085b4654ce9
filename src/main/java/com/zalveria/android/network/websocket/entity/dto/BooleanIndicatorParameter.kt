package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcel
import android.os.Parcelable
import unnamed.ModelParcelCreator

data class BooleanIndicatorParameter(
    override val id: String,
    val name: String,
    val defaultValue: Boolean,
    val value: Boolean
) : IndicatorParameter<Boolean>(id, defaultValue, value) {
    /**
     * Returns the current value boxed, so callers can read any parameter type without knowing it.
     */
    override val currentValue: Any get() = value

    override fun describeContents(): Int = 0
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        // Field order here must match what CREATOR reads back; booleans go as 1 or 0.
        dest.writeString(this.id)
        dest.writeString(this.name)
        dest.writeInt(if (this.defaultValue) 1 else 0)
        dest.writeInt(if (this.value) 1 else 0)
    }

    companion object {
        /**
         * The creator number selects which type ModelParcelCreator rebuilds.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<BooleanIndicatorParameter> = ModelParcelCreator(8)
    }
}
