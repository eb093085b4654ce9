/*
 * Mutation that ignores the current resource and dispatches one navigation effect to the
 * sent-email state.
 */
package unnamed

import com.zalveria.android.model.Resource

data class OnVerificationNewEmailSent(val email: String) : Mutation() {

    override fun update(current: Resource): Next<Resource, Effect> =
        Next.dispatch(setOf(NavigateEffect(VerificationEmailSentState(email))))
}
