/*
 * Ignores the current state and dispatches one ResetPasswordEffect carrying the email.
 */
package unnamed

import com.zalveria.android.model.Resource

data class RequestPasswordReset(val email: String) : Mutation<Resource, Effect>() {
    override fun update(current: Resource) =
        Update.dispatch(setOf(ResetPasswordEffect(email)))
}
