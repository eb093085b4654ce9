/*
 * Guava Supplier whose get builds an object chosen by kind: an ObjectPool for 0, a
 * ConcurrentRegistry(false) for 1, the result of Striped.c() for 2, and a new
 * ReentrantReadWriteLock for 3. Any other kind throws IllegalStateException when get is called.
 */
package unnamed;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Striped;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class LockSupplier implements Supplier {
    public final int kind;

    public LockSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                return new ObjectPool();
            case 1:
                return new ConcurrentRegistry(false);
            case 2:
                return Striped.c();
            case 3:
                return new ReentrantReadWriteLock();
            default:
                throw new IllegalStateException();
        }
    }
}
