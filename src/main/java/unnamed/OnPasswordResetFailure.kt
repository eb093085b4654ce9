package unnamed

import com.zalveria.android.model.Resource
import kotlin.collections.setOf

/**
 * The current state is left unchanged, and the only result is an auth error feedback effect.
 */
data class OnPasswordResetFailure(val throwable: Throwable) : Mutation<Resource<Unit>>() {
    override fun update(current: Resource<Unit>): UpdateResult<Resource<Unit>> =
        UpdateResult.dispatch(setOf(FeedbackEffect(AuthErrorEffect(throwable))))
}
