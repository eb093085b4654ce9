/*
 * An auth outcome that turns the current model into a Failure and keeps its existing data.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.util.UserModelError

data class OnAuthProviderFailure(val result: AuthErrorState) : AuthOutcome() {
    /**
     * Alongside the Failure, it resets the auth state and logs the same error.
     */
    override fun update(current: Resource): Next<Resource, AuthEffect> =
        Next.next(
            Failure(UserModelError(result.error), current.data),
            setOf<AuthEffect>(ResetAuthState(null, null, null), LogFailure(result.error)),
        )
}
