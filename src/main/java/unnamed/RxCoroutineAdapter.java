/*
 * Holds a coroutine scope, a context and a block. Each of its four callback methods forwards them,
 * together with the given emitter, to the a method of the matching kotlinx rx2 class:
 * RxObservableKt, RxMaybeKt, RxCompletableKt or RxSingleKt. Every callback uses the same block.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.rx2.RxCompletableKt;
import kotlinx.coroutines.rx2.RxMaybeKt;
import kotlinx.coroutines.rx2.RxObservableKt;
import kotlinx.coroutines.rx2.RxSingleKt;

public final class RxCoroutineAdapter implements Cancellable, ProviderInstallCallback, ThrowingConsumer, Reader {

    public final CoroutineScope scope;

    public final CoroutineContext context;

    public final Function2 block;

    public RxCoroutineAdapter(CoroutineScope scope, CoroutineContext context, Function2 function) {
        this.scope = scope;
        this.context = context;
        this.block = function;
    }

    @Override
    public void accept2(FlowEmitter obj) {
        RxObservableKt.a(this.scope, this.context, this.block, obj);
    }

    @Override
    public void subscribeAuth(SearchCallbacks obj) {
        RxMaybeKt.a(this.scope, this.context, this.block, obj);
    }

    @Override
    public void subscribeCompletable(Emitter2 obj) {
        RxCompletableKt.a(this.scope, this.context, this.block, obj);
    }

    @Override
    public void subscribeSingle(DrawableCallback obj) {
        RxSingleKt.a(this.scope, this.context, this.block, obj);
    }
}
