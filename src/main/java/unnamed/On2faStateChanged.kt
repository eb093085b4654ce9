package unnamed

import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource

/**
 * Moves the session to Loading while keeping its current data, and asks to load the wallet and
 * save the token; a null token also adds VerifyCodeEffect.
 */
data class On2faStateChanged(val totpToken: String?) : Mutation() {
    override fun update(current: Resource<SessionStatus?>): Next<Resource<SessionStatus?>, Effect> {
        val effects = setOf<Effect>(
            LoadWalletEffect(totpToken),
            SaveTotpToken(totpToken)
        ).let {
            if (totpToken == null) it + VerifyCodeEffect
            else it
        }
        return Next.next(Loading(current.data), effects)
    }

    override fun toString() = "On2faStateChanged(totpToken=$totpToken)"
}
