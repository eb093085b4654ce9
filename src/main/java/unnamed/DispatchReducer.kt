/*
 * Ignores the current resource, keeps the model and dispatches only Actions.action.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

object DispatchReducer : ResourceAction() {

    override fun update(current: Resource): Next {
        return Next.dispatch(setOf(Actions.action))
    }
}
