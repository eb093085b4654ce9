/*
 * Reducer that maps a resource's data through a dispatcher built with this update and returns the
 * result as the next state.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

class EnabledResourceUpdate(val enabled: Boolean) : ResourceReducer() {

    override fun update(current: Resource): ResourceUpdate {
        return ResourceUpdate.next(current.mapData(DispatchLambda(this, 2)))
    }
}
