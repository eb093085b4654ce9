/*
 * On update, ShowReauth dispatches a single effect that re-authenticates the given email.
 */
package unnamed

import com.zalveria.android.model.Resource

data class ShowReauth(val email: String) : AuthOutcome() {
    override fun update(current: Resource): StateUpdate =
        StateUpdate.dispatch(setOf(RunEffect(ReauthEffect(email))))
}
