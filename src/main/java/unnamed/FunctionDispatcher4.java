/*
 * Adapts one of six collection-taking static helpers to a single-argument Kotlin function, with
 * the helper chosen by the integer passed at construction. The captured collection and the
 * argument given to invoke are handed to that helper, and its result is returned unchanged.
 */
package unnamed;

import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList;
import androidx.compose.runtime.external.kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder;
import androidx.compose.runtime.snapshots.SnapshotStateList;
import androidx.compose.runtime.snapshots.SnapshotStateSet;

import com.valtatix.android.sdk.storage.data.dao.EventQueries;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class FunctionDispatcher4 implements Function1 {
    public final int classId;
    public final Collection collection;

    public FunctionDispatcher4(Collection collection, int i) {
        this.classId = i;
        this.collection = collection;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // Ids 0 to 4 select their own helper; any other id, including a negative one, falls to the
        // set-based helper in the default branch.
        switch (this.classId) {
            case 0:
                return AbstractPersistentList.c(obj, this.collection);
            case 1:
                return AbstractPersistentList.b(obj, this.collection);
            case 2:
                // The argument is cast, so an argument of another type throws ClassCastException
                // here.
                return EventQueries.b(this.collection, (StatementBinder) obj);
            case 3:
                return PersistentVectorBuilder.a(obj, this.collection);
            case 4:
                return SnapshotStateList.b(this.collection, (List) obj);
            default:
                return SnapshotStateSet.a(this.collection, (Set) obj);
        }
    }
}
