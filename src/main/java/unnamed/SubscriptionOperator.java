/*
 * Wraps an observable source and, when subscribed, subscribes that source with a ChainedObserver
 * that forwards to the given single observer. The handler fixed at construction sets both the
 * ChainedObserver mode and the type the stored function is cast to. Handler 0 expects the
 * BiConsumer adapter, 1 expects a ContinuationBridge, and any other value expects an
 * ErrorPredicate. A function of the wrong type fails with ClassCastException only at subscription
 * time.
 */
package unnamed;

import com.zalveria.android.util.RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0;

public final class SubscriptionOperator extends BaseSourceWrapper {
    public final int $handler;
    public final Object function;

    public SubscriptionOperator(AbstractObservable observable, Object function, int handler) {
        super(observable);
        this.$handler = handler;
        this.function = function;
    }

    @Override
    public final void subscribeActual(SingleObserver singleObserver) {
        switch ($handler) {
            case 0:
                ((AbstractObservable) this.source).subscribe(new ChainedObserver(1, singleObserver, (RxUtilKt$sam$i$io_reactivex_functions_BiConsumer$0) this.function));
                return;
            case 1:
                ((AbstractObservable) this.source).subscribe(new ChainedObserver(2, singleObserver, (ContinuationBridge) this.function));
                return;
            default:
                ((AbstractObservable) this.source).subscribe(new ChainedObserver(5, singleObserver, (ErrorPredicate) this.function));
                return;
        }
    }
}
