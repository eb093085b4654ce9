/*
 * A Mobius event that hands ResourceTransform type 29 to onSuccess on the current resource.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.onSuccess

data object DismissAdvert : ResourceUpdateEvent() {

    override fun update(current: Resource<*>): Next =
        current.onSuccess(ResourceTransform(29))
}
