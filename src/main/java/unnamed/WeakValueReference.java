/*
 * Cache value reference that holds its value only weakly and is enqueued on the given
 * ReferenceQueue once the value is collected, keeping the CacheNode it belongs to. It always
 * reports active, never loading, and weight 1, and setValue does nothing. newReference builds a
 * fresh instance instead of reusing this one.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class WeakValueReference extends WeakReference implements ValueReference
{
    public final CacheNode loaded;

    public WeakValueReference(ReferenceQueue queue, Object referent, CacheNode loaded)
    {
        super(referent, queue);
        this.loaded = loaded;
    }

    @Override
    public final CacheNode getLoaded() {
        return this.loaded;
    }

    @Override
    public final void setValue(Object value)
    {
    }

    @Override
    public final Object getValue() {
        // Returns null once the garbage collector has cleared the referent.
        return this.get();
    }

    @Override
    public ValueReference newReference(ReferenceQueue queue, Object value, CacheNode loaded)
    {
        return new WeakValueReference(queue, value, loaded);
    }

    @Override
    public int getWeight()
    {
        return 1;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final boolean isLoading()
    {
        return false;
    }
}
