package unnamed

import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource

data class ShowEmailVerification(val email: String) : Mutation<Resource<UserModel>>() {
  /**
   * Always dispatches the verification screen, whatever the current state.
   */
  override fun update(current: Resource<UserModel>): UpdateResult<Resource<UserModel>> {
    val effects = setOf(FeedbackEffect(ShowEmailVerificationScreen(email)))
    return UpdateResult.dispatch(effects)
  }
}
