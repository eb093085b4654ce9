/*
 * Three-parameter coroutine lambda that logs a Throwable through one of two owner types. invoke
 * takes the second argument as the error and the third as the continuation. It builds a new
 * instance, stores the error on it and runs invokeSuspend at once. Variant 0 builds a variant-0
 * copy, and any other variant builds a variant-1 copy. invokeSuspend passes its result to
 * ResultChecks.throwOnFailure. It then sends the error to ChangeNetworkRouteState.logger for
 * variant 0, or to ErrorHandlerHolder.getLogger() otherwise.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ErrorLoggingCollector extends CoroutineLambda implements Function3 {
    public Throwable error;
    public final int variant;
    public final Object owner;

    public ErrorLoggingCollector(int i, Object obj, ContinuationHandle continuationHandle) {
        super(3, continuationHandle);
        this.variant = i;
        this.owner = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Throwable th = (Throwable) obj2;
        switch (this.variant) {
            case 0:
                // Each call gets its own instance, so the error is stored on that copy and not on
                // the receiver, and owner is cast to the type that branch expects.
                ErrorLoggingCollector errorLoggingCollector = new ErrorLoggingCollector(0, (ChangeNetworkRouteState) this.owner, (ContinuationHandle) obj3);
                errorLoggingCollector.error = th;
                return errorLoggingCollector.invokeSuspend(Unit.INSTANCE);
            default:
                ErrorLoggingCollector errorLoggingCollector2 = new ErrorLoggingCollector(1, (ErrorHandlerHolder) this.owner, (ContinuationHandle) obj3);
                errorLoggingCollector2.error = th;
                return errorLoggingCollector2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.variant;
        Object obj2 = this.owner;
        switch (i) {
            case 0:
                Throwable th = this.error;
                SuspensionState suspended = SuspensionState.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((ChangeNetworkRouteState) obj2).logger.error(th);
                return Unit.INSTANCE;
            default:
                Throwable th2 = this.error;
                SuspensionState suspended2 = SuspensionState.COROUTINE_SUSPENDED;
                ResultChecks.throwOnFailure(obj);
                ((ErrorHandlerHolder) obj2).getLogger().error(th2);
                return Unit.INSTANCE;
        }
    }
}
