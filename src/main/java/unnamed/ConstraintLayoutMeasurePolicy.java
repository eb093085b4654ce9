/*
 * Measures a Compose constraint layout for four cases, chosen by variant, that share one measure
 * routine and differ only in the placement lambda they return. Measuring hands the incoming
 * constraints, the layout direction, the constraint set, the children and a fresh
 * measurable-to-placeable map to Measurer2.performMeasure, and uses the packed size it returns as
 * the layout's width and height. The same measurer, children and map then go to the placement
 * lambda, so whatever performMeasure leaves in the map is what placement sees. Intrinsic size
 * queries bypass this path and go to IntrinsicMeasureHelper.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.IntSize;
import androidx.constraintlayout.compose.ConstraintSetForInlineDsl;
import androidx.constraintlayout.compose.Measurer2;

import java.util.LinkedHashMap;
import java.util.List;

public final class ConstraintLayoutMeasurePolicy implements MeasurePolicy {
    /**
     * Values 0, 1 and 2 each pick their own placement lambda and any other value picks
     * DefaultPlacementLambda; only measure acts on it.
     */
    public final int variant;
    public final MutableState sizeState;
    public final Measurer2 measurer;
    public final ConstraintSetForInlineDsl constraintSet;
    public final MutableState overrideState;

    /**
     * Arguments arrive as size state, measurer, constraint set, variant, override state; both
     * states have the same type, so swapping them still compiles.
     */
    public ConstraintLayoutMeasurePolicy(MutableState mutableState, Measurer2 measurer2, ConstraintSetForInlineDsl constraintSetForInlineDsl, int i, MutableState mutableState2) {
        this.variant = i;
        this.sizeState = mutableState;
        this.measurer = measurer2;
        this.constraintSet = constraintSetForInlineDsl;
        this.overrideState = mutableState2;
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int i2 = this.variant;
        return IntrinsicMeasureHelper.maxIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int i2 = this.variant;
        return IntrinsicMeasureHelper.maxIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int i2 = this.variant;
        return IntrinsicMeasureHelper.minIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        int i2 = this.variant;
        return IntrinsicMeasureHelper.minIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    // The state values are only read so that measuring subscribes to their changes.
    @Override // androidx.compose.ui.layout.MeasurePolicy
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long j) {
        switch (this.variant) {
            case 0:
                // A new map per measure, so placeables from an earlier pass never reach this
                // pass's placement; LinkedHashMap keeps insertion order when it is iterated.
                LinkedHashMap<Measurable, Placeable> linkedHashMap = new LinkedHashMap<>();
                this.sizeState.getValue();
                Measurer2 measurer2 = this.measurer;
                // The result is an IntSize packed into a long, unpacked below with getWidth_impl
                // and getHeight_impl.
                long performMeasure_DjhGOtQ = measurer2.performMeasure_DjhGOtQ(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap, 257);
                this.overrideState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(performMeasure_DjhGOtQ), IntSize.getHeight_impl(performMeasure_DjhGOtQ), null, new LayoutPlacementLambda(measurer2, list, linkedHashMap), 4, null);
            // Cases 1, 2 and default repeat case 0 step for step and differ only in the placement
            // lambda class, so a change to the measuring steps has to be made in all four.
            case 1:
                LinkedHashMap<Measurable, Placeable> linkedHashMap2 = new LinkedHashMap<>();
                this.sizeState.getValue();
                Measurer2 measurer22 = this.measurer;
                long performMeasure_DjhGOtQ2 = measurer22.performMeasure_DjhGOtQ(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap2, 257);
                this.overrideState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(performMeasure_DjhGOtQ2), IntSize.getHeight_impl(performMeasure_DjhGOtQ2), null, new PlacementLayoutLambda(measurer22, list, linkedHashMap2), 4, null);
            case 2:
                LinkedHashMap<Measurable, Placeable> linkedHashMap3 = new LinkedHashMap<>();
                this.sizeState.getValue();
                Measurer2 measurer23 = this.measurer;
                long performMeasure_DjhGOtQ3 = measurer23.performMeasure_DjhGOtQ(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap3, 257);
                this.overrideState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(performMeasure_DjhGOtQ3), IntSize.getHeight_impl(performMeasure_DjhGOtQ3), null, new ConstraintPlacementLambda(measurer23, list, linkedHashMap3), 4, null);
            default:
                LinkedHashMap<Measurable, Placeable> linkedHashMap4 = new LinkedHashMap<>();
                this.sizeState.getValue();
                Measurer2 measurer24 = this.measurer;
                long performMeasure_DjhGOtQ4 = measurer24.performMeasure_DjhGOtQ(j, measureScope.getLayoutDirection(), this.constraintSet, list, linkedHashMap4, 257);
                this.overrideState.getValue();
                return MeasureScope.s(measureScope, IntSize.getWidth_impl(performMeasure_DjhGOtQ4), IntSize.getHeight_impl(performMeasure_DjhGOtQ4), null, new DefaultPlacementLambda(measurer24, list, linkedHashMap4), 4, null);
        }
    }
}
