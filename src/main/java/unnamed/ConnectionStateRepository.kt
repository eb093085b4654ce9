/*
 * Filters and switch-maps the lifecycle states, drops consecutive duplicates and passes each
 * distinct result to a callback on this repository. The status and connected streams map
 * connectionStates on every emission. fetchForExchange looks up one exchange against the first
 * held state.
 */
package unnamed

class ConnectionStateRepository(connectionStateProvider: ApiClient2, val requestService: InstrumentRequestService) : ExchangeRepository {

    val connectionStates: BehaviorSubject = BehaviorSubject.create()

    init {
        (connectionStateProvider as AppLifecycleController).states
            .filter(RxFunctionWrapper(StateLambdas(26), 28))
            .switchMap(RxFunctionWrapper(ConnectionStateRepositoryLambda(this, 0), 29))
            .distinctUntilChanged()
            .subscribeBy(onNext = ConnectionStateRepositoryLambda(this, 1))
    }

    fun observeStatus(): MappedObservable {
        return connectionStates.map(RxFunctionWrapper(StateLambdas(27), 24))
    }

    fun observeConnected(): MappedObservable {
        return connectionStates.map(RxFunctionWrapper(StateLambdas(24), 25))
    }

    fun fetchForExchange(exchangeId: String): Maybe {
        // On a BehaviorSubject this takes the held value at once, or waits for the next;
        // completion without a value gives an error.
        return connectionStates.firstOrError()
            .flatMapMaybe(MaybeFunctionWrapper(ExchangeLookupLambda(exchangeId, 25), 0))
    }
}
