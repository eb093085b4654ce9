/*
 * Subscribes an observer to the upstream source through an observer chosen by mode and variant.
 * Both modes first try AlertEvent.trySubscribeScalar and stop if it handles the subscription.
 * Otherwise, mode 0 uses a serialized sequential path when variant is 1 and a deferred-error
 * observer for any other variant, while every other mode uses a PrefetchObserver.
 */
package unnamed;

public final class DispatchingVisitor extends AbstractSource {
    public final int mode;
    public final ListenerBridge descriptor;
    public final int variant;
    public final int bufferSize;

    public DispatchingVisitor(SubscribableSource source, ListenerBridge listenerBridge, int bufferSize, int variant, int mode) {
        super(source);
        this.mode = mode;
        // Mode 1 keeps bufferSize as given; every other mode raises it to at least 8. For example,
        // a bufferSize of 2 becomes 8 unless mode is 1.
        switch (mode) {
            case 1:
                this.descriptor = listenerBridge;
                this.bufferSize = bufferSize;
                this.variant = variant;
                break;
            default:
                this.descriptor = listenerBridge;
                this.variant = variant;
                this.bufferSize = Math.max(8, bufferSize);
                break;
        }
    }

    @Override
    public final void visit(Observer2 observer) {
        switch (this.mode) {
            case 0:
                Effect effect = this.upstream;
                ListenerBridge listenerBridge = this.descriptor;
                if (AlertEvent.trySubscribeScalar(effect, observer, listenerBridge)) {
                    return;
                }
                boolean tillEnd = true;
                int size = this.bufferSize;
                int currentVariant = this.variant;
                if (currentVariant != 1) {
                    // The last flag is true only for variant 3; every other variant except 1
                    // passes false.
                    effect.subscribe(new DeferredErrorObserver(observer, listenerBridge, size, currentVariant != 3 ? false : tillEnd));
                    break;
                } else {
                    // Variant 1 wraps the downstream observer in a SerializingObserver before
                    // handing it to the sequential observer.
                    SerializingObserver serializingObserver = new SerializingObserver(observer);
                    effect.subscribe(new SequentialObserver(serializingObserver, listenerBridge, size));
                    break;
                }
            default:
                Effect otherEffect = this.upstream;
                ListenerBridge otherBridge = this.descriptor;
                if (AlertEvent.trySubscribeScalar(otherEffect, observer, otherBridge)) {
                    return;
                }
                // This path passes the variant and buffer size through unchanged.
                otherEffect.subscribe(new PrefetchObserver(observer, otherBridge, this.bufferSize, this.variant));
                break;
        }
    }
}
