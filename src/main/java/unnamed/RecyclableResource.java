/*
 * Wraps a Resource2 so it can be locked against recycling and the wrapper reused through POOL.
 * recycle() marks the wrapper recycled and, unless it is locked, recycles the wrapped resource,
 * drops the reference and releases the wrapper to POOL. A recycle requested while locked is
 * carried out later by unlock().
 */
package unnamed;

/**
 * A poolable wrapper around resource objects
 */
public final class RecyclableResource implements Resource2, DigestSource
{
    public static final HostContext POOL = Pools2.create(20, new AppHelper(20));

    public Resource2 wrapped;

    public boolean recycled;
    public boolean locked;

    public final ByteSink2 stateVerifier = new ByteSink2();

    @Override
    public final Class getResourceClass()
    {
        return wrapped.getResourceClass();
    }

    @Override
    public final Object get()
    {
        return wrapped.get();
    }

    @Override
    public final int getSize()
    {
        return wrapped.getSize();
    }

    @Override
    public final synchronized void recycle()
    {
        stateVerifier.throwIfRecycled();
        recycled = true;
        if (!locked)
        {
            wrapped.recycle();
            // After this the getters throw NullPointerException until wrapped is set again, since
            // they all dereference it.
            wrapped = null;
            POOL.release(this);
        }
    }

    @Override
    public final ByteSink2 getStateVerifier()
    {
        return stateVerifier;
    }

    // Releases the lock and performs a recycle that was requested while locked.
    public final synchronized void unlock()
    {
        stateVerifier.throwIfRecycled();
        if (!locked)
        {
            throw new IllegalStateException("Already unlocked");
        }
        locked = false;
        // unlock calls recycle while it still holds this monitor; synchronized methods are
        // reentrant, so this does not deadlock.
        if (recycled)
        {
            recycle();
        }
    }
}
