/*
 * Serves two reload actions, chosen by caseIndex. Case 0 takes the repository's client session and
 * flat-maps it through a SessionCallback. It then applies retryOnceIf with
 * RetryPolicy.isInvalidUserCheck, attaches an error consumer and maps the result twice, returning
 * that chain. Any other case reads the input as a Disposable2, pushes Unit into owner.reloadRelay
 * and returns Unit.
 */
package unnamed

import com.zalveria.android.util.extensions.retryOnceIf

class ReloadTrigger(val owner: ReloadController, val caseIndex: Int) : (Any?) -> Any {

    override fun invoke(obj: Any?): Any {
        return when (this.caseIndex) {
            0 -> {
                obj as Unit
                val repository = owner.repository as AlertWebSocketRepository
                val session = repository.client().session()
                val sessionCallback = SessionCallback(repository, 6)
                val retrying = SharedOutlines.flatMap(session, FlatMapFunction(sessionCallback, 0), "flatMap(...)")
                        .retryOnceIf(RetryPolicy.isInvalidUserCheck)
                val logged = SharedOutlines.doOnError(retrying, SharedOutlines.errorConsumer(RetryPolicy.logUnhandledError, retrying), "doOnError(...)")
                val mapper = ResponseMapper(19)
                val mapped = MappedSingle(logged, MapFunction(mapper, 12), 1)
                val transformer = ResultTransformer(12)
                MappedSingle(mapped, TransformFunction(transformer, 22), 1)
            }
            else -> {
                obj as Disposable2
                owner.reloadRelay.accept(Unit)
                Unit
            }
        }
    }
}
