/*
 * Compose effect result whose dispose removes the LifecycleEventDispatcher from the owner's
 * Lifecycle, so once the effect leaves composition that observer gets no further events from this
 * lifecycle.
 */
package unnamed;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.lifecycle.LifecycleOwner;

public final class LifecycleObserverDisposable implements DisposableEffectResult
{
    public final LifecycleOwner owner;
    public final LifecycleEventDispatcher observer;
    
    public LifecycleObserverDisposable(final LifecycleOwner owner, final LifecycleEventDispatcher observer) {
        this.owner = owner;
        this.observer = observer;
    }
    
    @Override
    public final void dispose() {
        this.owner.getLifecycle().removeObserver(this.observer);
    }
}
