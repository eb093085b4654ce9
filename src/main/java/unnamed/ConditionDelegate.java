/*
 * A Condition that forwards every wait and signal unchanged to a wrapped Condition, returning its
 * results and passing on its InterruptedException.
 */
package unnamed;

import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;

public final class ConditionDelegate implements Condition {
    /**
     * All calls act on this condition, so callers must hold the lock it was created from, as
     * Condition requires.
     */
    public final Condition delegate;

    public ConditionDelegate(Condition condition) {
        this.delegate = condition;
    }

    @Override
    public final void await() throws InterruptedException {
        this.delegate.await();
    }

    @Override
    public final long awaitNanos(long nanosTimeout) throws InterruptedException {
        // Returns the delegate's estimate of the nanoseconds left; a value of 0 or less means the
        // timeout elapsed.
        return this.delegate.awaitNanos(nanosTimeout);
    }

    @Override
    public final void awaitUninterruptibly() {
        this.delegate.awaitUninterruptibly();
    }

    @Override
    public final boolean awaitUntil(Date deadline) throws InterruptedException {
        return this.delegate.awaitUntil(deadline);
    }

    @Override
    public final void signal() {
        this.delegate.signal();
    }

    @Override
    public final void signalAll() {
        this.delegate.signalAll();
    }

    @Override
    public final boolean await(long time, TimeUnit unit) throws InterruptedException {
        // False means the wait time elapsed before a signal.
        return this.delegate.await(time, unit);
    }
}
