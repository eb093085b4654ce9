/*
 * Carries an account-deletion error into the update loop, where it becomes a feedback effect; two
 * instances are equal exactly when their throwables are equal.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

class AccountDeletionFailure(val throwable: Throwable) : Mutation() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AccountDeletionFailure) return false

        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return buildErrorMessage("OnAccountDeletionFailure(throwable=", throwable, ")")
    }

    /**
     * Next.dispatch keeps the current model and only emits effects, here a single AuthError
     * feedback built from the throwable.
     */
    override fun update(current: Resource<Nothing>): Next {
        return Next.dispatch(
            setOf(FeedbackEffect2(AuthError(throwable)))
        )
    }
}
