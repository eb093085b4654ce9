/*
 * Extends WeakEntry and lets one time field and one pair of links serve either write tracking or
 * access tracking. With variant 0 they act as the write time and write-queue neighbours, and every
 * access method defers to WeakEntry. With variant 1 they act as the access time and access-queue
 * neighbours, and write methods defer. Any other variant sends every call to WeakEntry, leaving
 * these fields unused.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

/**
 * Reference-based cache entry that keeps one timestamp and one pair of queue links, whose meaning
 * depends on {@code variant}.
 */
public final class ReferenceEntry extends WeakEntry {
    /**
     * Volatile, so a time stored on one thread is seen by readers on other threads without a lock.
     */
    public volatile long time;
    /**
     * Despite the names, under variant 0 this field and the next hold the write-queue links.
     */
    public CacheNode nextInAccessQueue;
    public CacheNode previousInAccessQueue;
    /**
     * Fixed at construction, so an entry never switches between write and access tracking; for
     * example, variant 1 makes setAccessTime(5) store 5 in time while setWriteTime goes to
     * WeakEntry.
     */
    public final int variant;

    public ReferenceEntry(ReferenceQueue queue, Object value, int hash, CacheNode next, int variant) {
        super(hash, next, value, queue);
        this.variant = variant;
    }

    @Override
    public void setWriteTime(long write) {
        if (variant == 0) {
            time = write;
        } else {
            super.setWriteTime(write);
        }
    }

    @Override
    public CacheNode getNextInAccessQueue() {
        if (variant == 1) {
            return nextInAccessQueue;
        } else {
            return super.getNextInAccessQueue();
        }
    }

    @Override
    public long getWriteTime() {
        if (variant == 0) {
            return time;
        } else {
            return super.getWriteTime();
        }
    }

    @Override
    public void setAccessTime(long current) {
        if (variant == 1) {
            time = current;
        } else {
            super.setAccessTime(current);
        }
    }

    @Override
    public void setPreviousInAccessQueue(CacheNode previous) {
        if (variant == 1) {
            previousInAccessQueue = previous;
        } else {
            super.setPreviousInAccessQueue(previous);
        }
    }

    @Override
    public CacheNode getNextInWriteQueue() {
        if (variant == 0) {
            return nextInAccessQueue;
        } else {
            return super.getNextInWriteQueue();
        }
    }

    @Override
    public void setNextInWriteQueue(CacheNode next) {
        if (variant == 0) {
            nextInAccessQueue = next;
        } else {
            super.setNextInWriteQueue(next);
        }
    }

    @Override
    public long getAccessTime() {
        if (variant == 1) {
            return time;
        } else {
            return super.getAccessTime();
        }
    }

    @Override
    public CacheNode getPreviousInWriteQueue() {
        // Returns previousInAccessQueue only in write mode, which is the field set by
        // setPreviousInWriteQueue.
        if (variant == 0) {
            return previousInAccessQueue;
        } else {
            return super.getPreviousInWriteQueue();
        }
    }

    @Override
    public void setNextInAccessQueue(CacheNode next) {
        if (variant == 1) {
            nextInAccessQueue = next;
        } else {
            super.setNextInAccessQueue(next);
        }
    }

    @Override
    public void setPreviousInWriteQueue(CacheNode previous) {
        if (variant == 0) {
            previousInAccessQueue = previous;
        } else {
            super.setPreviousInWriteQueue(previous);
        }
    }

    @Override
    public CacheNode getPreviousInAccessQueue() {
        if (variant == 1) {
            return previousInAccessQueue;
        } else {
            return super.getPreviousInAccessQueue();
        }
    }

}
