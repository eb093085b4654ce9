/*
 * Flowable that emits one fixed value. call returns the value directly without any subscription,
 * and each subscriber receives a SingleValueSubscription carrying it.
 */
package unnamed;

import io.reactivex.Flowable;

public final class ScalarPublisher extends Flowable implements ConstantCallable {
    public final Object value;

    public ScalarPublisher(Object value) {
        this.value = value;
    }

    @Override
    public final Object call() {
        return this.value;
    }

    @Override
    public final void subscribeActual(FlowSubscriber subscriber) {
        Object obj = this.value;
        subscriber.onSubscribe(new SingleValueSubscription(subscriber, obj));
    }
}
