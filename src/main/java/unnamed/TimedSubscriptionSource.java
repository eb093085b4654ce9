/*
 * SubscriptionSource that also reports a start time as a long, restating its inherited members.
 */
package unnamed;

public interface TimedSubscriptionSource extends SubscriptionSource {
    long getStartTime();

    @Override
    boolean getHasSubscribers();

    @Override
    void subscribe(Object obj);

    @Override
    void unsubscribe(Object obj);
}
