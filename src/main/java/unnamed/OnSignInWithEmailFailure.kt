/*
 * Leaves the model as it is and dispatches a single feedback effect that wraps the sign-in error.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

data class OnSignInWithEmailFailure(val throwable: Throwable) : Mutation() {
    override fun update(current: Resource): Next {
        return Next.dispatch(
            when (throwable) {
                else -> setOf(FeedbackEffect(AuthErrorEffect(throwable)))
            }
        )
    }
}
