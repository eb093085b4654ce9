package unnamed;

import androidx.compose.ui.layout.IntrinsicMeasureScope;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.unit.Constraints;

import java.util.List;

/**
 * Compose layout policy that measures no children and places nothing, reporting the smallest size
 * the incoming constraints allow; intrinsic queries go to IntrinsicMeasureHelper along with this
 * policy.
 */
public final class EmptyMeasurePolicy implements MeasurePolicy {
    /**
     * Holds no state, so one shared instance serves every layout.
     */
    public static final EmptyMeasurePolicy INSTANCE = new EmptyMeasurePolicy();

    @Override
    public final MeasureResult measure_3p2s80s(MeasureScope measureScope, List list, long constraints) {
        // The measurables list is ignored. With minimum constraints of 0 by 0 the result is an
        // empty 0 by 0 layout, and PlacementScopeNoOp.EMPTY_PLACEMENT is passed as the placement
        // block.
        return MeasureScope.s(measureScope, Constraints.getMinWidth_impl(constraints), Constraints.getMinHeight_impl(constraints), null, PlacementScopeNoOp.EMPTY_PLACEMENT, 4, null);
    }

    @Override
    public final int maxIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        // Each intrinsic passes this policy and its arguments through unchanged.
        return IntrinsicMeasureHelper.maxIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int maxIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.maxIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int minIntrinsicHeight(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.minIntrinsicHeight(this, intrinsicMeasureScope, list, i);
    }

    @Override
    public final int minIntrinsicWidth(IntrinsicMeasureScope intrinsicMeasureScope, List list, int i) {
        return IntrinsicMeasureHelper.minIntrinsicWidth(this, intrinsicMeasureScope, list, i);
    }
}
