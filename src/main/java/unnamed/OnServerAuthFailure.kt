/*
 * Mutation for a server auth failure that replaces the state with a Failure but keeps the last
 * loaded data.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.util.UserModelError

data class OnServerAuthFailure(
    val throwable: Throwable
) : Mutation() {

    /**
     * Alongside the new state it emits a LogFailure for the throwable and a ConfirmEmailEffect
     * with null.
     */
    override fun update(current: Resource): Next = Next.next(
        Failure(
            error = UserModelError(throwable = throwable),
            data = current.data
        ),
        setOf(
            LogFailure(
                throwable = throwable
            ),
            ConfirmEmailEffect(null)
        )
    )
}
