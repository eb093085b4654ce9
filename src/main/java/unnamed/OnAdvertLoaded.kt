/*
 * Builds a form state from the current resource's order form and tags it with an event carrying
 * the same advert, always continuing through Result.next. Equality and hashing depend only on
 * advertModel, which may be null.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class OnAdvertLoaded(val advertModel: AdvertModel?) : ResourceUpdateEvent() {

    override fun update(current: Resource<OrderFormModel>): Result<Resource<FormState>, FormEffect> {
        return current.mapData {
            // The stored event is a new instance, but it equals this one because equality uses
            // only the advert.
            FormState(it)
                .copy(event = OnAdvertLoaded(advertModel))
        }.let { Result.next(it) }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnAdvertLoaded) return false

        if (advertModel != other.advertModel) return false

        return true
    }

    override fun hashCode(): Int {
        return advertModel?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OnAdvertLoaded(advertModel=$advertModel)"
    }

}
