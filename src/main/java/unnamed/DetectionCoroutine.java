/*
 * Runs one of two actions as a coroutine body, chosen by which constructor made it. Kind 0 holds a
 * Function0 and calls it only when flag is true. Kind 1 holds a DetectionListener and passes flag
 * to onDetected. Each invoke builds a fresh copy through create with the same target and flag,
 * then runs invokeSuspend on it with Unit, and neither body suspends.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class DetectionCoroutine extends CoroutineLambda implements Function2 {
    public final int kind;
    /**
     * Typed Object because it holds a Function0 for kind 0 and a DetectionListener otherwise. The
     * casts in create and invokeSuspend rely on kind matching what was stored.
     */
    public final Object target;
    public final boolean flag;

    public DetectionCoroutine(boolean flag, Function0 action, ContinuationHandle continuation) {
        super(2, continuation);
        this.kind = 0;
        this.flag = flag;
        this.target = action;
    }

    public DetectionCoroutine(DetectionListener detectionListener, boolean flag, ContinuationHandle continuation) {
        super(2, continuation);
        this.kind = 1;
        this.target = detectionListener;
        this.flag = flag;
    }

    @Override
    public final ContinuationHandle create(Object object, ContinuationHandle continuation) {
        switch (this.kind) {
            case 0:
                Object action = this.target;
                return new DetectionCoroutine(this.flag, (Function0) action, continuation);
            default:
                return new DetectionCoroutine((DetectionListener) this.target, this.flag, continuation);
        }
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int i = this.kind;
        // The first argument is cast to CoroutineScope, but create ignores it, so copies differ
        // only in their continuation.
        CoroutineScope coroutineScope = (CoroutineScope) object;
        ContinuationHandle continuation = (ContinuationHandle) object2;
        switch (i) {
            case 0:
                return ((DetectionCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((DetectionCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object object) {
        int i = this.kind;
        boolean flag = this.flag;
        Object target = this.target;
        j32 coroutineSingleton = j32.COROUTINE_SUSPENDED;
        switch (i) {
            case 0:
                rz4.T(object);
                if (flag) ((Function0) target).invoke();
                return Unit.INSTANCE;
            default:
                rz4.T(object);
                ((DetectionListener) target).onDetected(flag);
                return Unit.INSTANCE;
        }
    }
}
