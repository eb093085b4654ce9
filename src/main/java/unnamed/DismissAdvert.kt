package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data object DismissAdvert : ResourceUpdateEvent() {

    /**
     * Changes only a resource in success state, using transform 29.
     */
    override fun update(current: Resource<*>): UpdateResult =
        current.onSuccess(ResourceTransform(29))
}
