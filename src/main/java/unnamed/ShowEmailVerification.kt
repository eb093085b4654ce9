/*
 * Update step that leaves the user resource unchanged and emits one FeedbackEffect wrapping
 * ShowEmailVerificationScreen for the given email.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource

data class ShowEmailVerification(val email: String) : Mutation<Resource<UserModel>>() {
  override fun update(current: Resource<UserModel>): Next<Resource<UserModel>, Any?> {
    val effects = setOf(FeedbackEffect(ShowEmailVerificationScreen(email)))
    return Next.dispatch(effects)
  }
}
