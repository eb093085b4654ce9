/*
 * Running state of a subscription owned by a ViewModelHolder3. Construction starts an
 * EventBusHolder from the request context. send pushes keys into it and deliver hands values to
 * the consumer. stop disposes the subscription and switches the owner to a ConnectedSubscription.
 */
package unnamed;

public final class RunningSubscriptionState extends SubscriptionState {
    public final EventBusHolder subscription;
    public final ViewModelHolder3 owner;
    public final ValueConsumer consumer;
    public final Object key;

    public RunningSubscriptionState(
            ViewModelHolder3 owner, ValueConsumer consumer,
            RequestContext requestContext, Object key, Mapper mapper
    ) {
        this.owner = owner;
        this.consumer = consumer;

        // Without a mapper, the raw key starts the subscription. With one, the key is mapped to a
        // pair: the pair's first part becomes the stored key, and both parts start the
        // subscription.
        if (mapper == null) {
            subscription = requestContext.startFrom(key);
            this.key = key;
            return;
        }

        KeyValuePair keyValuePair = (KeyValuePair) mapper.map(key);
        subscription = requestContext.startFrom(
                keyValuePair.first, keyValuePair.second
        );

        this.key = keyValuePair.first;
    }

    @Override
    public final String getName() {
        return "running";
    }

    @Override
    public final void send(Object key) {
        subscription.push(key);
    }

    @Override
    public final void stop() {
        subscription.dispose();
        // The last value is read after disposal and carried into the next state.
        Object value = subscription.latestValue;
        ViewModelHolder3 owner = this.owner;

        ValueConsumer consumer = this.consumer;
        synchronized (owner) {
            // Without a last value the owner's default is carried into the next state.
            if (value == null)
                value = owner.defaultValue;

            // The owner's state is replaced while holding the owner's monitor.
            owner.state = new ConnectedSubscription(
                    owner, consumer, value
            );
        }
    }

    @Override
    public final void deliver(Object value) {
        consumer.accept(value);
    }
}
