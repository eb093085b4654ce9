/*
 * Adapts a flow of T into a collector of V, with the constructor's state choosing the conversion
 * in emit. With state 0 the incoming session is passed on only while repository.state.current() is
 * non-null, otherwise null. With state 1 a session becomes AccountData stored on the repository
 * and wrapped in a PagingResult. Any other state ignores the value's content and emits the
 * repository's state snapshot.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class MappingFlowCollector<T, V>(
    private val collector : FlowCollector<V>,
    private val repository: ScreenContent,
   private  val state: Int,
) : FlowCollector<T> {
    override suspend fun emit(value: T): Unit = when (state) {
        0 -> {
            // An unchecked cast, so a value that is not an ActiveSession fails here with
            // ClassCastException.
            val _value = value as ActiveSession?
            collector.emit((_value.takeIf { repository.state.current() != null } as V))
        }
        1 -> {
            val _value = value as ActiveSession?
            val data: PagingResult<AccountData> =
                _value?.let {
                    // The account is written to repository.account before it is emitted, so
                    // readers of the repository already see it when the collector receives the
                    // Success.
                    AccountData(
                        address = it.address(),
                        userChains = it.toChains(),
                        token = repository.blockchainFetcher.fetch(it.address(), it.chain())
                    ).also { account -> repository.account = account }.let { account -> PagingResult.Success(account) }
                } ?:
                PagingResult.Error(Throwable("Active session not found"))
            collector.emit((data as V))
        }
        else -> {
            val address = value as String
            collector.emit(repository.state.snapshot() as V)
        }
    }
}
