package unnamed;

import android.content.Context;

import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.foundation.text.selection.SelectionManager;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.work.Configuration;
import androidx.work.impl.Processor;
import androidx.work.impl.Scheduler;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.constraints.trackers.Trackers;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import kotlin.jvm.functions.Function6;

/**
 * A six-argument function that casts its arguments to fixed types and forwards them to one of two
 * targets picked by kind. Kind 0 calls SelectionManager.j with the stored manager; any other kind
 * calls WorkManagerImplExtKt.a with the stored array of Schedulers. The stored target and the
 * arguments must match the chosen branch, or a cast fails with ClassCastException.
 */
public final class DispatchFunction6 implements Function6 {
    public final Object target;
    public final int kind;

    /**
     * Takes target first and kind second, the reverse of the order in which the fields are
     * assigned.
     */
    public DispatchFunction6(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, Object obj6) {
        switch (this.kind) {
            case 0:
                return SelectionManager.j((SelectionManager) this.target, (Boolean) obj, (LayoutCoordinates) obj2, (Offset) obj3, (Offset) obj4, (Boolean) obj5, (SelectionAdjustment) obj6);
            default:
                return WorkManagerImplExtKt.a((Scheduler[]) this.target, (Context) obj, (Configuration) obj2, (TaskExecutor) obj3, (WorkDatabase) obj4, (Trackers) obj5, (Processor) obj6);
        }
    }
}
