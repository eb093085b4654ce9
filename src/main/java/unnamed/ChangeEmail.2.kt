/*
 * Update step for an email change that never alters the user resource. It only emits a
 * ChangeEmailRequest effect carrying the new email, current email and password.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess

/** Mutation that dispatches an email change once the user is loaded. */
data class ChangeEmail(val newEmail: String, val currentEmail: String, val password: String) : Mutation<Resource<UserModel>>() {

  override fun update(current: Resource<UserModel>): Next<Resource<UserModel>, Any?> {
    val result =
      if (current.takeIfSuccess() != null) {
        val effects = setOf(ChangeEmailRequest(newEmail, currentEmail, password))
        Next.dispatch(effects)
      } else {
        // When takeIfSuccess yields null, the request is dropped rather than queued.
        Next.noChange<Resource<UserModel>>()
      }
    return result
  }
}
