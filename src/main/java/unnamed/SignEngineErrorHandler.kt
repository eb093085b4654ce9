/*
 * Coroutine body that catches any exception raised while working with the sign engine, hands it to
 * onError inside an ErrorResult, then finishes with Unit.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics
import kotlinx.coroutines.CoroutineScope

class SignEngineErrorHandler(
    r: Continuation2,
    val signEngine: com.valtatix.sign.client.e,
    val onError: Function1<Any?, Any?>,
    val callback: Function1<Any?, Any?>
) : CoroutineLambda(2, r), Function2<Any?, Any?, Any?> {
    override fun create(o: Any?, r: Continuation2): Continuation2 = SignEngineErrorHandler(r, signEngine, onError, callback)

    /**
     * Each invoke creates a new instance for its continuation and runs it at once with Unit, so
     * calls share no coroutine state.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1 as CoroutineScope, p2 as Continuation2) as SignEngineErrorHandler).invokeSuspend(Unit)

    override fun invokeSuspend(o: Any?): Any? {
        CollectionUtils.throwOnFailure(o)
        try {
            if (signEngine.b == null) {
                Intrinsics.throwUninitializedPropertyAccessException("signEngine")
            }
            throw NullPointerException()
        } catch (exception: Exception) {
            onError.invoke(ErrorResult(exception))
        }
        return Unit
    }
}
