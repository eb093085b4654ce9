/*
 * Clears a RecyclerView pool and removes it from its registry after the observed lifecycle is
 * destroyed, but only once the held context also reports that it is destroyed.
 */
package unnamed

import android.content.Context

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import java.lang.ref.WeakReference

class RecycledPoolClearer(
    context: Context,
    viewPool: RecyclerView.RecycledViewPool,
    parent: ObserverRegistry,
) : LifecycleObserver {
    /**
     * Held weakly so that this observer does not keep the context alive; a collected context reads
     * as null here.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)
    val viewPool: RecyclerView.RecycledViewPool = viewPool
    val observerRegistry: ObserverRegistry = parent

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onContextDestroyed() {
        if (ContextUtils.isDestroyed(contextRef.get())) {
            // The owning context is gone, so the pool and its registration are no longer needed
            viewPool.clear()
            observerRegistry.pools.remove(this)
        }
    }
}
