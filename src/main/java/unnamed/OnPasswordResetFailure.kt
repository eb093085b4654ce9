/*
 * On a failed password reset, leaves the Resource state unchanged and dispatches one feedback
 * effect wrapping an auth error built from the throwable.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import kotlin.collections.setOf

data class OnPasswordResetFailure(val throwable: Throwable) : Mutation<Resource<Unit>>() {
    override fun update(current: Resource<Unit>): Next<Resource<Unit>, Any?> =
        Next.dispatch(setOf(FeedbackEffect(AuthErrorEffect(throwable))))
}
