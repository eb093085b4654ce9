/*
 * Gives CacheNode implementations a base in which every operation, from the value reference, hash
 * and key to the access-order and write-order links and their timestamps, throws
 * UnsupportedOperationException. A subclass overrides only what its node kind supports, and a call
 * to any operation it leaves alone fails at once instead of returning a default.
 */
package unnamed;

/**
 * Declares no fields, so each subclass supplies its own storage for whatever it overrides.
 */
public abstract class AbstractCacheEntry implements CacheNode {
    @Override
    public void setValueReference(ValueReference valueReference) {
        throw new UnsupportedOperationException();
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
    public ValueReference getValueReference() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getPreviousInAccess() {
        throw new UnsupportedOperationException();
    }

    /**
     * The hash and key throw here too, so a subclass that sits in a hash chain has to override
     * both.
     */
    @Override
    public int getHash() {
        throw new UnsupportedOperationException();
    }

    @Override
    public Object getKey() {
        throw new UnsupportedOperationException();
    }

    @Override
    public CacheNode getNext() {
        throw new UnsupportedOperationException();
    }

    /**
     * The time getters and setters throw like the rest, so a node kind that records no times needs
     * no fields for them.
     */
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
