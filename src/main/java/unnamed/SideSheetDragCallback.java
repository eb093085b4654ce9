/*
 * Drag callback that lets ViewDragHelper move a side sheet only horizontally, reading bounds,
 * sizes and state from the shared SideSheetBehavior. Drag state, slide events and the settle
 * target are written back to it, and the coplanar sibling's margins follow each move.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.math.MathUtils;
import androidx.customview.widget.ViewDragHelper;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends ViewDragHelper.Callback {
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
    }

    @Override
    public final int clampViewPositionHorizontal(View child, int left, int dx) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // Keeps left within the delegate's range, so min 100 and max 400 turn 450 into 400 and 50
        // into 100.
        return MathUtils.clamp(left, sideSheetBehavior.sheetDelegate.getMinViewPositionHorizontal(), sideSheetBehavior.sheetDelegate.getMaxViewPositionHorizontal());
    }

    @Override
    public final int clampViewPositionVertical(View child, int top, int dy) {
        // Returning the current top cancels any vertical movement.
        return child.getTop();
    }

    @Override
    public final int getViewHorizontalDragRange(View child) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // The range is the sheet width plus its inner margin, so 300 + 16 gives 316.
        return sideSheetBehavior.childWidth + sideSheetBehavior.getInnerMargin();
    }

    @Override
    public final void onViewDragStateChanged(int state) {
        // State 1 is ViewDragHelper's dragging state. The behavior enters its own state 1 only
        // when draggable, and other states are ignored here.
        if (state == 1) {
            SideSheetBehavior sideSheetBehavior = this.behavior;
            if (sideSheetBehavior.draggable) {
                sideSheetBehavior.setStateInternal(1);
            }
            return;
        }
    }

    @Override
    public final void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        View view = sideSheetBehavior.getCoplanarSiblingView();
        if (view != null) {
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
            if (layoutParams != null) {
                sideSheetBehavior.sheetDelegate.updateCoplanarSiblingLayoutParams(layoutParams, changedView.getLeft(), changedView.getRight());
                // Setting the params again applies the margins the delegate just changed to match
                // the sheet's new left and right edges.
                view.setLayoutParams(layoutParams);
            }
        }
        sideSheetBehavior.dispatchOnSlide(changedView, left);
    }

    @Override
    public final void onViewReleased(View releasedChild, float xVel, float yVel) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // The target state is computed from the release velocities, then the behavior settles
        // toward it.
        sideSheetBehavior.startSettling(releasedChild, sideSheetBehavior.calculateTargetStateOnViewReleased(releasedChild, xVel, yVel), sideSheetBehavior.shouldSkipSmoothAnimation());
    }

    @Override
    public final boolean tryCaptureView(View child, int pointerId) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        // Captures only the view the behavior holds a reference to, and not while its state is
        // already 1.
        return sideSheetBehavior.state != 1 && sideSheetBehavior.viewRef != null && sideSheetBehavior.viewRef.get() == child;
    }
}
