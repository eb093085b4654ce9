/*
 * Builds a MappedFlow with a mapper chosen by kind. Kind 0 maps the given upstream, and any other
 * kind ignores upstream and maps owner.store.updates instead.
 */
package unnamed

class TransformOperator(
    private val owner: NotificationApi,
    private val kind: Int,
) : BackpressureSink {

    override fun provide(upstream: Observable): Effect = when (kind) {
        0 -> {
            val mapper = FunctionWrapper(StoreReducerFunction(owner, 15), 13)
            MappedFlow(upstream, mapper, 2)
        }
        else -> {
            val source = owner.store.updates
            val mapper = FunctionWrapper(WatchlistDispatchFunction(26), 16)
            MappedFlow(source, mapper, 3)
        }
    }
}
