/*
 * Holds a cache entry in a hash chain with its key held weakly: the key is this WeakReference's
 * referent, registered with a ReferenceQueue, while the hash, the next link and a replaceable
 * value reference sit in fields. Only value, hash, key and next operations work; access-order and
 * write-order links and timestamps throw UnsupportedOperationException.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakEntry extends WeakReference implements CacheNode {
    /**
     * Kept apart from the key so the entry still has its hash after the key is collected.
     */
    public final int hash;
    /**
     * Final, so the chain after this entry is fixed once built.
     */
    public final CacheNode next;
    /**
     * Starts as com.google.common.cache.k.x until setValueReference replaces it; volatile, so a
     * replacement is seen by other threads.
     */
    public volatile ValueReference valueReference = com.google.common.cache.k.x;

    public WeakEntry(int i, CacheNode next, Object obj, ReferenceQueue referenceQueue) {
        super(obj, referenceQueue);
        this.hash = i;
        this.next = next;
    }

    @Override
    public final void setValueReference(ValueReference valueReference) {
        this.valueReference = valueReference;
    }

    @Override
    public void setPreviousInAccess(CacheNode node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInAccess(CacheNode node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final ValueReference getValueReference() {
        return this.valueReference;
    }

    @Override
    public CacheNode getPreviousInAccess() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final int getHash() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        // Returns null once the key has been collected.
        return get();
    }

    @Override
    public final CacheNode getNext() {
        return this.next;
    }

    @Override
    public long getAccessTime() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setAccessTime(long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setWriteTime(long j) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getPreviousInWrite() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setPreviousInWrite(CacheNode node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getNextInWrite() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getNextInAccess() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setNextInWrite(CacheNode node) {
        throw new UnsupportedOperationException();
    }

    @Override
    public long getWriteTime() {
        throw new UnsupportedOperationException();
    }
}
