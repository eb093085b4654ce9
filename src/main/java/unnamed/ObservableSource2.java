/*
 * A single Observable operator class whose kind, fixed at construction, picks the observer that
 * wraps each downstream subscriber before upstream is subscribed. The two stored objects are cast
 * to whatever that branch needs. Kind 0 calls a Callable for a seed and subscribes a ScanObserver.
 * Kinds 1 and 2 hand both objects to an observer wrapper. Any other kind combines upstream items
 * with a second source.
 */
package unnamed;

import com.zalveria.android.util.RxUtilKt$sam$i$io_reactivex_functions_BiFunction$0;

import java.util.concurrent.Callable;

public final class ObservableSource2 extends AbstractSource
{
    /**
     * source is not the upstream: it holds the constructor's initialSupplier argument, while the
     * upstream Observable goes to the superclass.
     */
    public final Object source, argument;

    public final int kind;

    public ObservableSource2(final Observable source, final Object initialSupplier, final Object scanFunc, final int kind)
    {
        super(source);
        this.kind = kind;
        this.source = initialSupplier;
        this.argument = scanFunc;
    }

    @Override
    public final void subscribeActual(final Observer2 observer)
    {
        switch(this.kind)
        {
            default :
            {
                // onSubscribe reaches the serialized downstream before either source is
                // subscribed.
                final SerializedObserver mSerializingObserver = new SerializedObserver(observer);
                final CombiningObserver combiningObserver = new CombiningObserver(mSerializingObserver, (RxUtilKt$sam$i$io_reactivex_functions_BiFunction$0) this.source);
                mSerializingObserver.onSubscribe(combiningObserver);
                // The other source is subscribed first, then upstream; both feed the same
                // combiningObserver.
                final Effect immediateValue = (Effect) this.argument;
                final SwitchingObserver onSuccess = new SwitchingObserver(combiningObserver, 10);
                immediateValue.subscribe(onSuccess);
                upstream.subscribe(combiningObserver);
                break;
            }
            case 1 :
            {
                final SupplierObserver obj = new SupplierObserver(observer, (ItemSupplier) this.source, (ItemCallback) this.argument);
                upstream.subscribe(obj);
                break;
            }
            case 0 :
            {
                Object value;
                // The seed is fetched again for every subscriber. Any Throwable from the Callable
                // or the null check goes to the observer through EmptyDisposable.error, and
                // upstream is then never subscribed.
                try
                {
                    final Callable<Object> customScanFunc = (Callable<Object>) this.source;
                    value = customScanFunc.call();
                    Preconditions2.requireNonNull(value, "The initialSupplier returned a null value");
                }
                catch (Throwable e)
                {
                    EmptyDisposable.error(e, observer);
                    return;
                }
                final ScanObserver scanObserver = new ScanObserver(observer, value, (ValueMapper) this.argument, 0);
                upstream.subscribe(scanObserver);
                break;
            }
            case 2 :
            {
                final ObserverWrapper2 observerWrapper2 = new ObserverWrapper2(observer, (Acceptor) this.source, (Task2) this.argument);
                upstream.subscribe(observerWrapper2);
                break;
            }
        }
    }
}
