/*
 * Fans the lifecycle callbacks onDestroy, onStart and onStop out to every registered observer. The
 * set is backed by a WeakHashMap, so observers are held weakly and drop out once nothing else
 * reaches them.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

public final class CompositeLifecycleObserver implements LoadResult {
    public final Set observers = Collections.newSetFromMap(new WeakHashMap());

    @Override
    public void onDestroy() {
        // Iterates the list that ObjectsUtils.getSnapshot returns for the set, not the live set
        // itself.
        for (LifecycleObserver2 observer : (ArrayList<LifecycleObserver2>) ObjectsUtils.getSnapshot(observers)) {
            observer.onDestroy();
        }
    }

    @Override
    public void onStart() {
        for (LifecycleObserver2 observer : (ArrayList<LifecycleObserver2>) ObjectsUtils.getSnapshot(observers)) {
            observer.onStart();
        }
    }

    @Override
    public void onStop() {
        for (LifecycleObserver2 observer : (ArrayList<LifecycleObserver2>) ObjectsUtils.getSnapshot(observers)) {
            observer.onStop();
        }
    }
}
