package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

/**
 * Any state moves to Loading and requests FetchAction.LOAD as its effect.
 */
internal object LoadingStateUpdate : Mutation<Action, Resource>() {
    override fun update(current: Resource) = UpdateResult2.next(
        Loading(),
        setOf(FetchAction.LOAD)
    )
}
