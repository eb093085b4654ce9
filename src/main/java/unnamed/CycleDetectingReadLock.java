/*
 * Read half of a tracked read-write lock that keeps Guava's CycleDetectingLockFactory informed.
 * Each acquiring method first calls aboutToAcquire on the lock node and then takes the real read
 * lock. A finally block then calls lockStateChanged, so the factory's record is refreshed whether
 * the attempt succeeds, fails or throws. unlock skips aboutToAcquire and only reports the change
 * after releasing.
 */
package unnamed;

import com.google.common.util.concurrent.CycleDetectingLockFactory;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class CycleDetectingReadLock extends ReentrantReadWriteLock.ReadLock {
    public final CycleDetectingLockFactory lockFactory;
    public final TrackedReadWriteLock lockNode;

    public CycleDetectingReadLock(CycleDetectingLockFactory factory, TrackedReadWriteLock lock) {
        // The node is the read-write lock that this read lock belongs to, and the same object is
        // reported to the factory.
        super(lock);
        this.lockFactory = factory;
        this.lockNode = lock;
    }

    @Override
    public final void lock() {
        CycleDetectingLockFactory factory = this.lockFactory;
        TrackedReadWriteLock node = this.lockNode;
        factory.aboutToAcquire(node);
        try {
            super.lock();
        } finally {
            // Placed in finally so that an exception from the acquire still updates the
            // bookkeeping.
            CycleDetectingLockFactory.lockStateChanged(node);
        }
    }

    @Override
    public final void lockInterruptibly() throws InterruptedException {
        CycleDetectingLockFactory factory = this.lockFactory;
        TrackedReadWriteLock node = this.lockNode;
        factory.aboutToAcquire(node);
        try {
            super.lockInterruptibly();
        } finally {
            CycleDetectingLockFactory.lockStateChanged(node);
        }
    }

    @Override
    public final boolean tryLock() {
        CycleDetectingLockFactory factory = this.lockFactory;
        TrackedReadWriteLock node = this.lockNode;
        factory.aboutToAcquire(node);
        try {
            // A false result from tryLock is also followed by lockStateChanged.
            return super.tryLock();
        } finally {
            CycleDetectingLockFactory.lockStateChanged(node);
        }
    }

    @Override
    public final void unlock() {
        TrackedReadWriteLock node = this.lockNode;
        try {
            super.unlock();
        } finally {
            CycleDetectingLockFactory.lockStateChanged(node);
        }
    }

    @Override
    public final boolean tryLock(long l, TimeUnit timeUnit) throws InterruptedException {
        CycleDetectingLockFactory factory = this.lockFactory;
        TrackedReadWriteLock node = this.lockNode;
        factory.aboutToAcquire(node);
        try {
            return super.tryLock(l, timeUnit);
        } finally {
            CycleDetectingLockFactory.lockStateChanged(node);
        }
    }
}
