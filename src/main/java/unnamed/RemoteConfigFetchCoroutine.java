/*
 * Suspend lambda with three behaviours chosen by kind, and none of its invokeSuspend branches
 * suspends. Kind 0 takes an error string, logs it as a failed remote-config fetch and returns
 * Unit. Kinds 1 and 2 take a CoroutineScope and return the value captured at construction wrapped
 * in a ResultBox. invoke always builds a fresh instance through create and runs its invokeSuspend
 * with Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class RemoteConfigFetchCoroutine extends CoroutineLambda implements Function2 {
    public final int kind;
    public Object value;

    /**
     * Always gives kind 0 with value unset; create sets value afterwards for the kind-0 copy.
     */
    public RemoteConfigFetchCoroutine(int arity, ContinuationHandle continuation) {
        super(arity, continuation);
        this.kind = 0;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object continuation) {
        Object invokeSuspend;
        switch (this.kind) {
            case 0:
                // Kind 0 needs a String argument; any other type throws ClassCastException before
                // create runs.
                invokeSuspend = ((RemoteConfigFetchCoroutine) create((String) obj, (ContinuationHandle) continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            case 1:
                invokeSuspend = ((RemoteConfigFetchCoroutine) create((CoroutineScope) obj, (ContinuationHandle) continuation)).invokeSuspend(Unit.INSTANCE);
                break;
            default:
                invokeSuspend = ((RemoteConfigFetchCoroutine) create((CoroutineScope) obj, (ContinuationHandle) continuation)).invokeSuspend(Unit.INSTANCE);
                break;
        }
        return invokeSuspend;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.kind) {
            case 0:
                // Every branch passes the incoming object to ResultKt.throwOnFailure before doing
                // its own work.
                ResultKt.throwOnFailure(obj);
                LogUtils.logMessage("Error failed to fetch the remote configs: ", (String) this.value, "FirebaseSessions");
                return Unit.INSTANCE;
            case 1:
                ResultKt.throwOnFailure(obj);
                Object captured = this.value;
                return new ResultBox(captured);
            default:
                ResultKt.throwOnFailure(obj);
                Object otherCaptured = this.value;
                return new ResultBox(otherCaptured);
        }
    }

    @Override
    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        switch (this.kind) {
            case 0:
                // A kind-0 copy takes the argument as its value, so each call logs its own
                // message; kinds 1 and 2 carry this instance's value forward and do not read the
                // argument.
                RemoteConfigFetchCoroutine remoteConfigFetchCoroutine = new RemoteConfigFetchCoroutine(2, continuation);
                remoteConfigFetchCoroutine.value = obj;
                return remoteConfigFetchCoroutine;
            case 1:
                return new RemoteConfigFetchCoroutine(1, this.value, continuation);
            default:
                return new RemoteConfigFetchCoroutine(2, this.value, continuation);
        }
    }

    /**
     * Arity is always 2 here, whatever the kind.
     */
    public RemoteConfigFetchCoroutine(int kind, Object value, ContinuationHandle continuation) {
        super(2, continuation);
        this.kind = kind;
        this.value = value;
    }
}
