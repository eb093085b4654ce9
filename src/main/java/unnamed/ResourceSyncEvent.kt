package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

/**
 * An event of a loop whose model is a Resource: it works out the next model, and the effects to
 * run, from the current one.
 */
abstract class ResourceSyncEvent<M> {

    abstract fun update(current: Resource<M>): Next<Resource<M>, Any?>
}
