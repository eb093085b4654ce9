/*
 * Mutation that ignores the current state and only dispatches an AuthErrorEffect wrapping the
 * throwable.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource

class ThrowableUpdate(
private val throwable: Throwable,
) : Mutation() {

override fun update(current: Resource): Next<Resource, AuthEffect> = Next.dispatch(
setOf(AuthErrorEffect(AuthError(throwable))),
)

}
