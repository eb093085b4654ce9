/*
 * Mobius mutation for a failed 2FA confirmation. update wraps the throwable in UserModelError and
 * moves to a Failure that keeps the current data.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.util.UserModelError

data class On2faConfirmationFailure internal constructor(val throwable: Throwable) : Mutation() {
  /**
   * Equality and hashCode both depend only on throwable, so they stay consistent.
   */
  override fun equals(other: Any?): Boolean {
    return if (this === other)
      true
    else if (other is On2faConfirmationFailure)
      this.throwable == other.throwable
    else
      false
  }

  override fun hashCode() = this.throwable.hashCode()

  override fun toString(): String {
    return "On2faConfirmationFailure(throwable=${this.throwable})"
  }

  override fun update(current: Resource<SuperSignState>): Next {
    return Next.next(Failure(UserModelError(throwable), current.data))
  }
}
