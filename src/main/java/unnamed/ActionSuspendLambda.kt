/*
 * Calls host.handle with state, passing 0 for variant 0 and 1 for any other variant.
 */
package unnamed

class ActionSuspendLambda(private val host: ItemSpecHandler, private val state: ItemSpec, private val variant: Int) {
    suspend fun invokeSuspend() = when (variant) {
        0 -> host.handle(state, 0)

        else -> host.handle(state, 1)
    }
}
