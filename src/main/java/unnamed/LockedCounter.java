/*
 * Plain holder pairing an int count with a reentrant lock; neither is used here.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class LockedCounter {
    public int count;
    public final ReentrantLock lock = new ReentrantLock();
}
