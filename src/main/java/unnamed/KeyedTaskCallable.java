/*
 * A task on one (id, tag) pair of a PositionSubscriptionController. Mode 0 drops the pair from the
 * controller's subscribed keys and from its counted client-id map, returning what
 * removeAndGetAbsent gives back. Any other mode waits up to 30 seconds on the controller's
 * semaphore, then returns getNew for the pair.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import kotlin.TuplesKt;
import kotlin.collections.CollectionsKt;

public final class KeyedTaskCallable implements Callable {
    public final int mode;
    public final PositionSubscriptionController owner;
    public final UUID id;
    public final String tag;

    public KeyedTaskCallable(PositionSubscriptionController owner, UUID id, String tag, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.id = id;
        this.tag = tag;
    }

    @Override
    public final Object call() throws InterruptedException {
        if (mode == 0) {
            PositionSubscriptionController controller = owner;
            Map map;
            // Both removals run under the controller's monitor, so code synchronized on the
            // controller never sees one done without the other.
            synchronized (controller) {
                controller.subscribedKeys.remove(TuplesKt.to(id, tag));
                map = controller.getXidAndSymbolToClientIdMapWithCounter().removeAndGetAbsent((Collection) CollectionsKt.listOf(TuplesKt.to(id, tag)));
            }
            return map;
        }
        PositionSubscriptionController controller = owner;
        controller.semaphore.tryAcquire(30, TimeUnit.SECONDS);
        return controller.getXidAndSymbolToClientIdMapWithCounter().getNew(TuplesKt.to(id, tag));
    }
}
