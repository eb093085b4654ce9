/*
 * Keeps a set of LoadResult listeners in step with an Android Lifecycle. The constructor registers
 * this object as observer. onSuccess adds a listener and at once brings it to the current state,
 * and onFailure removes it. Start, stop and destroy events are then sent to each registered
 * listener, and destroy also unregisters the observer.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

public final class LifecycleListenerRegistry implements LoadCallback2, LifecycleObserver {
    public final Lifecycle lifecycle;
    /**
     * Because this is a HashSet, a listener added twice is held once and notified once per event.
     */
    public final HashSet listeners = new HashSet();

    public LifecycleListenerRegistry(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        lifecycle.addObserver(this);
    }

    @Override
    public final void onSuccess(LoadResult loadResult) {
        this.listeners.add(loadResult);
        Lifecycle lifecycle = this.lifecycle;
        Lifecycle.State currentState = lifecycle.getCurrentState();
        // Catch-up for a listener added late: DESTROYED gives onDestroy, STARTED or RESUMED gives
        // onStart, and INITIALIZED or CREATED gives onStop.
        if (currentState == Lifecycle.State.DESTROYED) {
            loadResult.onDestroy();
        } else if (currentState.isAtLeast(Lifecycle.State.STARTED)) {
            loadResult.onStart();
        } else {
            loadResult.onStop();
        }
    }

    @Override
    public final void onFailure(LoadResult loadResult) {
        this.listeners.remove(loadResult);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
        // Iterates the ArrayList that ObjectsUtils.snapshot returns for the listener set, rather
        // than iterating the HashSet directly.
        Iterator it = ((ArrayList) ObjectsUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LoadResult) it.next()).onDestroy();
        }
        // The observer is removed only after every listener has been notified, and the listeners
        // set is left as it is.
        lifecycleOwner.getLifecycle().removeObserver(this);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(@NonNull LifecycleOwner lifecycleOwner) {
        Iterator it = ((ArrayList) ObjectsUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LoadResult) it.next()).onStart();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(@NonNull LifecycleOwner lifecycleOwner) {
        Iterator it = ((ArrayList) ObjectsUtils.snapshot(this.listeners)).iterator();
        while (it.hasNext()) {
            ((LoadResult) it.next()).onStop();
        }
    }
}
