/*
 * Forwards each accepted value to one of three targets by kind: 0 posts it through the owner's
 * handler, 1 sends it to a sink, and any other kind calls onNext on an emitter.
 */
package unnamed;

public final class ConsumerAdapter2 implements Consumer4 {
    public final Object target;
    public final int kind;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                ViewModelHolder3 viewModelHolder3 = ((RunningSubscriptionState) this.target).owner;
                viewModelHolder3.handler.post(new DispatchRunnable(9, viewModelHolder3, false, obj));
                return;
            case 1:
                ((ViewModelHolder3) this.target).sink.send(obj);
                return;
            default:
                ((FlowEmitter) this.target).onNext(obj);
                return;
        }
    }

    public ConsumerAdapter2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
