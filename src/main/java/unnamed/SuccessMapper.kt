/*
 * Maps a Success to a flow state from owner. Kind 0 returns it unchanged, and any other kind wraps
 * it in a MappedSource whose function captures the success.
 */
package unnamed

import com.zalveria.android.model.Success

class SuccessMapper(
    @JvmField val owner: UserSessionFlows,
    @JvmField val kind: Int
) : Function1<Success, Any> {
    override fun invoke(success: Success): Any {
        return when (kind) {
            0 -> owner.state.asFlowState()
            else -> {
                val source = owner.state.asFlowState()
                MappedSource(
                    source,
                    DelegatingFunction(MultiActionFunction2(success, 21), 12),
                    1
                )
            }
        }
    }
}
