/*
 * A one-argument function that passes a PlacementScope, together with the stored order list and
 * placeables, to one of two OverflowMeasurePolicy helpers.
 */
package unnamed;

import androidx.compose.material3.OverflowMeasurePolicy;
import androidx.compose.ui.layout.Placeable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class PlacementFunction implements Function1 {
    public final List placeables;
    public final ArrayList placementOrderToCallCountIndex;
    public final int kind;

    /**
     * The first list becomes placementOrderToCallCountIndex and the second becomes placeables, the
     * reverse of the field declaration order.
     */
    public PlacementFunction(ArrayList arrayList, ArrayList arrayList2, int i) {
        this.kind = i;
        this.placementOrderToCallCountIndex = arrayList;
        this.placeables = arrayList2;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.kind;
        // kind 0 uses a; any other value uses b.
        if (i == 0) {
            return OverflowMeasurePolicy.a(this.placementOrderToCallCountIndex, this.placeables, (Placeable.PlacementScope) obj);
        }
        return OverflowMeasurePolicy.b(this.placementOrderToCallCountIndex, this.placeables, (Placeable.PlacementScope) obj);
    }
}
