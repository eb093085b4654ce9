/*
 * Lets the Android framework rebuild ChartView.SavedState from a Parcel by calling its Parcel
 * constructor, and allocate typed arrays of it.
 */
package com.zalveria.android.feature.chart.presentation.view

import android.os.Parcel
import android.os.Parcelable

/**
 * A [Parcelable.Creator] for [ChartView.SavedState].
 */
internal class SavedStateCreator : Parcelable.Creator<ChartView.SavedState> {

    override fun createFromParcel(parcel: Parcel): ChartView.SavedState {
        return ChartView.SavedState(parcel)
    }

    override fun newArray(size: Int): Array<ChartView.SavedState?> {
        return arrayOfNulls(size)
    }
}
