package unnamed

import com.zalveria.android.model.Resource

/**
 * Builds no new Resource from current; it only dispatches one ShowDialogEffect carrying the email
 * and password.
 */
data class SignUpWithEmail(val email: String, val password: String) : Mutation() {
    override fun update(current: Resource<SessionStatus?>): Next<Resource<SessionStatus?>, Effect> {
        return Next.dispatch(setOf(ShowDialogEffect(email, password)))
    }

    override fun toString() = "SignUpWithEmail(email=$email, password=$password)"
}
