/*
 * Source wrapper that, on each subscription, wraps the downstream SingleObserver in an observer
 * built with the shared ListenerBridge. It then subscribes that wrapper to the wrapped source.
 */
package unnamed;

public final class TaskDispatcher extends BaseSourceWrapper {
    public final int mode;
    public final ListenerBridge bridge;

    public TaskDispatcher(
            final AbstractObservable source, final ListenerBridge bridge, final int mode) {
            super(source);
            this.mode = mode;
            this.bridge = bridge;
        }

    // The mode picks which observer wraps the downstream one.
    @Override
    public final void subscribeActual(final SingleObserver observer) {
        // Mode 0 uses a ForwardingObserver, mode 1 a ChainedObserver created with 4, and any other
        // value a WrappingObserver.
        switch (mode) {
            default:  {
                final WrappingObserver wrappingObserver = new WrappingObserver(observer, bridge);
                ((AbstractObservable)super.source).subscribe(wrappingObserver);
                return;
            }
            case 1:  {
                final ChainedObserver t = new ChainedObserver(4, observer, bridge);
                ((AbstractObservable)super.source).subscribe(t);
                return;
            }
            case 0:  {
                final ForwardingObserver forwardingObserver = new ForwardingObserver(observer, bridge);
                ((AbstractObservable)super.source).subscribe(forwardingObserver);
            }
        }
    }
}
