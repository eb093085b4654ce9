/*
 * A Mobius mutation that records a billing error on the user model held in a success resource,
 * with equality and hashing based on the throwable alone.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.takeIfSuccess

class BillingFailure(val throwable: Throwable) : Mutation() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BillingFailure) return false

        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "BillingFailure(throwable=$throwable)"
    }

    /**
     * Leaves the state unchanged when takeIfSuccess gives null; otherwise emits a new Success
     * holding a copy of the model with its error set.
     */
    override fun update(current: Resource): Next {
        val model = takeIfSuccess(current) as UserModel? ?: return Next.noChange()
        return Next.updated(Success(model.copy(error = throwable)))
    }
}
