/*
 * Mobius mutation carrying email credentials. update leaves the model unchanged and dispatches a
 * ClosePopupEffect with them.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

data class SignInWithEmail internal constructor(val email: String, val password: String) : Mutation() {
  override fun equals(other: Any?): Boolean {
    return if (this === other)
      true
    else if (other is SignInWithEmail)
      this.email == other.email && this.password == other.password
    else
      false
  }

  override fun hashCode(): Int {
    val result = this.email.hashCode()
    // Combines email and then password with a multiplier of 31, matching the fields that equals
    // compares.
    return 31 * result + this.password.hashCode()
  }

  override fun toString(): String {
    // Masks the password, so printing this mutation shows only the email.
    return "SignInWithEmail(email=${this.email}, password=***)"
  }

  override fun update(current: Resource<SuperSignState>): Next {
    return Next.dispatch(setOf<Action>(ClosePopupEffect(email, password)))
  }
}
