/*
 * Lets Parcelable rebuild a ContextSwitchContent from a Parcel through its Parcel constructor, and
 * makes arrays of the requested size filled with nulls.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.facebook.gamingservices.model.ContextSwitchContent

class ContextSwitchContentCreator: Parcelable.Creator<ContextSwitchContent> {
    override fun createFromParcel(parcel: Parcel): ContextSwitchContent = ContextSwitchContent(parcel)
    override fun newArray(size: Int): Array<ContextSwitchContent?> = arrayOfNulls(size)
}
