/*
 * resolveRecord forwards its four arguments unchanged to resolveConflict, which returns null for
 * every input, so both methods always yield null.
 */
package unnamed;

import androidx.compose.runtime.snapshots.StateObject;
import androidx.compose.runtime.snapshots.StateRecord;

public abstract class SnapshotRecords {
    public static StateRecord resolveRecord(StateObject stateObject, StateRecord stateRecord, StateRecord stateRecord2, StateRecord stateRecord3) {
        return resolveConflict(stateObject, stateRecord, stateRecord2, stateRecord3);
    }

    public static StateRecord resolveConflict(StateObject stateObject, StateRecord stateRecord, StateRecord stateRecord2, StateRecord stateRecord3) {
        return null;
    }
}
