package unnamed

import com.zalveria.android.model.Resource

object DispatchReducer : ResourceAction() {

    override fun update(current: Resource): UpdateResult {
        // Whatever the resource holds, the same single action is dispatched.
        return UpdateResult.dispatch(setOf(Actions.action))
    }
}
