/*
 * Whatever the current resource, moves the model to Loading and requests the LOAD fetch effect.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

internal object LoadingStateUpdate : Mutation<Action, Resource>() {
    override fun update(current: Resource) = Next.next(
        Loading(),
        setOf(FetchAction.LOAD)
    )
}
