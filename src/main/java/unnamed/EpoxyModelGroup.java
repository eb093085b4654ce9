/*
 * Holds one Epoxy model directly, or several models in a map keyed by model id.
 */
package unnamed;

import androidx.collection.LongSparseArray;

import com.airbnb.epoxy.e;

import java.util.Collections;
import java.util.List;

public final class EpoxyModelGroup {
    public final e singleModel;
    public final LongSparseArray<e> modelsById;

    public EpoxyModelGroup(e epoxyModel) {
        // A singleton list always has size 1, so the empty check passes and the single-model
        // branch is the one taken.
        List list = Collections.singletonList(epoxyModel);
        if (list.isEmpty()) {
            throw new IllegalStateException("Models must not be empty");
        }
        int size = list.size();
        // With one model, singleModel holds it and modelsById stays null. With more, the opposite
        // holds.
        if (size == 1) {
            this.singleModel = (e) list.get(0);
            this.modelsById = null;
            return;
        }
        this.singleModel = null;
        this.modelsById = new LongSparseArray<>(size);
        for (e epoxyModel2 : (List<e>) list) {
            // If two models share an id, put keeps the last one.
            this.modelsById.put(epoxyModel2.id(), epoxyModel2);
        }
    }
}
