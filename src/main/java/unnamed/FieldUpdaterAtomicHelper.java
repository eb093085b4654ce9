/*
 * Does two atomic steps on a com.google.common.util.concurrent.x object through field updaters for
 * its Set field "a" and int field "b". initSeenExceptions installs the given set only while the
 * field is still null, so a set already stored by another thread stays in place.
 * decrementRemaining lowers the counter.
 */
package unnamed;

import java.util.Set;
import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomicHelper extends SerialDescriptorFactoryKt
{
    public static final AtomicReferenceFieldUpdater seenExceptionsUpdater;
    public static final AtomicIntegerFieldUpdater remainingUpdater;
    
    @Override
    public final void initSeenExceptions(final com.google.common.util.concurrent.w state, final Set set) {
        AtomicReferenceFieldUpdater updater;
        // Retry while the swap fails but the field is still unset.
        do {
            updater = FieldUpdaterAtomicHelper.seenExceptionsUpdater;
        } while (!updater.compareAndSet(state, null, set) && updater.get(state) == null);
    }
    
    @Override
    public final int decrementRemaining(final com.google.common.util.concurrent.w state) {
        // decrementAndGet returns the value after the decrement, so a counter at 1 yields 0 to the
        // one caller that made the last decrement.
        return FieldUpdaterAtomicHelper.remainingUpdater.decrementAndGet(state);
    }
    
    static {
        // Both updaters are bound by reflection when the class loads; the named fields must exist,
        // be volatile and have these types, or newUpdater throws.
        seenExceptionsUpdater = AtomicReferenceFieldUpdater.newUpdater(com.google.common.util.concurrent.x.class, Set.class, "a");
        remainingUpdater = AtomicIntegerFieldUpdater.newUpdater(com.google.common.util.concurrent.x.class, "b");
    }
}
