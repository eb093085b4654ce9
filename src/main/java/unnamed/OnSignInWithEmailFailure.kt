package unnamed

import com.zalveria.android.model.Resource

data class OnSignInWithEmailFailure(val throwable: Throwable) : Mutation() {
    override fun update(current: Resource): UpdateResult {
        // Every throwable, whatever its type, becomes a single auth error feedback effect; the
        // current state is left unchanged.
        return UpdateResult.dispatch(
            when (throwable) {
                else -> setOf(FeedbackEffect(AuthErrorEffect(throwable)))
            }
        )
    }
}
