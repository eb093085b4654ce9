/*
 * One Parcelable creator shared by several classes, where the type passed to the constructor picks
 * which class is rebuilt from a parcel and which typed array newArray allocates. Both methods use
 * the same type-to-class mapping, so arrays match the objects created; any type outside 0 to 5
 * falls back to WrappedParcelable.
 */
package unnamed

import android.os.Parcel
import android.os.Parcelable
import com.facebook.ads.internal.util.parcelable.WrappedParcelable
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.model.ShareStoryContent
import com.facebook.share.model.ShareVideo
import com.facebook.share.model.ShareVideoContent
import com.google.android.material.datepicker.SingleDateSelector
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams

class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any =
        when (this.type) {
            0 -> SharePhotoContent(parcel)
            1 -> ShareStoryContent(parcel)
            2 -> ShareVideo(parcel)
            3 -> ShareVideoContent(parcel)
            4 -> {
                val dateSelector = SingleDateSelector()
                // Reads a boxed Long using the Long class loader; a null value leaves the
                // selection empty.
                dateSelector.selectedItem = parcel.readValue(Long::class.java.classLoader)  as Long?
                dateSelector
            }
            // Reads must follow the write order: the chart trade params first, then an int where
            // any nonzero value means true.
            5 -> TradeStyleUiModel(ChartTradeParams.CREATOR.createFromParcel(parcel), parcel.readInt() != 0)
            else -> WrappedParcelable(parcel)
        }

    /**
     * Each branch allocates a differently typed array, so the cast to Array<Any?> is unchecked; it
     * succeeds at runtime because JVM object arrays are covariant.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> =
        when (this.type) {
            0 -> arrayOfNulls<SharePhotoContent>(size)
            1 -> arrayOfNulls<ShareStoryContent>(size)
            2 -> arrayOfNulls<ShareVideo>(size)
            3 -> arrayOfNulls<ShareVideoContent>(size)
            4 -> arrayOfNulls<SingleDateSelector>(size)
            5 -> arrayOfNulls<TradeStyleUiModel>(size)
            else -> arrayOfNulls<WrappedParcelable>(size)
        } as Array<Any?>
}
