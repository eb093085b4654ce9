/*
 * Observer handle whose dispose passes the stored target to one of three Compose snapshot calls,
 * chosen by mode.
 */
package unnamed;

import androidx.compose.runtime.snapshots.ObserverHandle;
import androidx.compose.runtime.snapshots.Snapshot;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserver;
import androidx.compose.runtime.snapshots.tooling.SnapshotObserverKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SnapshotObserverHandle implements ObserverHandle {
    public final int mode;
    /**
     * Its type must fit the mode: Function2 for 0, Function1 for 1 and SnapshotObserver for any
     * other value, or dispose throws ClassCastException.
     */
    public final Object target;

    public SnapshotObserverHandle(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override // androidx.compose.runtime.snapshots.ObserverHandle
    public final void dispose() {
        switch (this.mode) {
            case 0:
                ((Snapshot.Companion) null).a((Function2) this.target);
                return;
            case 1:
                ((Snapshot.Companion) null).b((Function1) this.target);
                return;
            default:
                SnapshotObserverKt.a((SnapshotObserver) this.target);
                return;
        }
    }
}
