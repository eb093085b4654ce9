/*
 * Parcelable creator that rebuilds an AlertEditModel through its Parcel constructor and makes
 * null-filled arrays of the requested size.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable

import com.zalveria.android.feature.alert.edit.domain.model.AlertEditModel

class AlertEditModelCreator : Parcelable.Creator<AlertEditModel> {

    override fun createFromParcel(source: Parcel) = AlertEditModel(source)

    override fun newArray(size: Int) = arrayOfNulls<AlertEditModel?>(size)
}
