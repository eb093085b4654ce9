/*
 * Declares an abstract, edge-neutral contract for subclasses. They read and write start and end
 * margins and report width, height, padding, scroll range and child or parent offsets. They also
 * decide from positions or velocities whether a view may be dragged, should settle, counts as a
 * fling or should be dismissed.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MarginLayoutHelper {
    public abstract boolean canDrag(View view);

    public abstract boolean canSettle(View view, float f);

    public abstract float getFraction(int i);

    public abstract int getHeight();

    public abstract int getMarginEnd(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams);

    public abstract int getPaddingEnd();

    public abstract int getPaddingStart();

    public abstract int getScrollRange();

    public abstract int getWidth();

    public abstract boolean isFling(float f, float f2);

    public abstract boolean shouldDismiss(float f);

    public abstract int getChildOffset(View view);

    public abstract int getParentOffset(CoordinatorLayout coordinatorLayout);

    public abstract void setMarginStart(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart);

    public abstract void setMargins(ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart, int marginEnd);
}
