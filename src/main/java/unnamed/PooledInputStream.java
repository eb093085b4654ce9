/*
 * An InputStream that forwards every call to a ByteSource delegate. When a read or a skip throws
 * an IOException, the exception is also stored in pendingException before it is rethrown. release
 * clears both fields and offers the object to the shared POOL. Until a delegate is set again, any
 * call on a released object throws NullPointerException, because every method dereferences
 * delegate.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;

public final class PooledInputStream extends InputStream
{
    public static final ArrayDeque POOL;
    public IOException pendingException;
    public ByteSource delegate;

    static
    {
        // Reading the shared table makes sure its class is initialized first.
        char[] chars = ObjectsUtils.CHARS;
        // The pool starts with capacity 0 and grows on demand. release adds to it while holding
        // POOL's own lock.
        POOL = new ArrayDeque(0);
    }

    public final int available()
    {
        return delegate.available();
    }

    public final void close()
        throws IOException
    {
        delegate.close();
    }

    public final void mark(int obj)
    {
        delegate.mark(obj);
    }

    public final boolean markSupported()
    {
        return delegate.markSupported();
    }

    public final int read()
        throws IOException
    {
        try
        {
            return delegate.read();
        } catch(IOException e)
        {
            // The exception stays in pendingException until release clears it. Later successful
            // reads do not reset it.
            pendingException = e;
            throw e;
        }
    }

    public final void release()
    {
        // Both fields are cleared before the object is pooled, so a pooled instance holds no old
        // source or error.
        pendingException = null;
        delegate = null;
        synchronized (POOL)
        {
            POOL.offer(this);
        }
    }

    public final synchronized void reset()
    {
        delegate.reset();
    }

    public final long skip(long n)
        throws IOException
    {
        try
        {
            return (long) delegate.skip(n);
        } catch(IOException e)
        {
            pendingException = e;
            throw e;
        }
    }

    public final int read(byte[] buffer)
        throws IOException
    {
        try
        {
            return delegate.read(buffer);
        } catch(IOException e)
        {
            pendingException = e;
            throw e;
        }
    }

    public final int read(byte[] buffer, int off, int len)
        throws IOException
    {
        try
        {
            return delegate.read(buffer, off, len);
        } catch(IOException e)
        {
            pendingException = e;
            throw e;
        }
    }
}
