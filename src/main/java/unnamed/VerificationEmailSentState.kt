/*
 * Ignores the current resource and dispatches one UiEffect that wraps VerificationEmailSentState2
 * with the same email.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

internal data class VerificationEmailSentState(val email: String) : CompactBinaryLinter() {

    override fun update(current: Resource<PlanCardsLayoutParams>): Next<PlanCardsLayoutParams, CompactBinaryLinter, UiEffect> {
        return Next.dispatch(setOf(UiEffect(VerificationEmailSentState2(email = this.email))))
    }

    override fun toString(): String = "OnVerificationEmailSent(email=$email)"
}
