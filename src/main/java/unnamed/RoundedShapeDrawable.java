/*
 * MaterialShapeDrawable base that keeps its rectangle bounds in a ShapeState and asks for a redraw
 * only when those bounds change.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.google.android.material.shape.MaterialShapeDrawable;

public abstract class RoundedShapeDrawable extends MaterialShapeDrawable {
    public static final int INITIAL_STATE = 0;
    public ShapeState shapeState;

    @Override
    public final Drawable mutate() {
        // Gives this drawable its own ShapeState built from the current one, and returns this same
        // drawable rather than a new one.
        this.shapeState = new ShapeState(this.shapeState);
        return this;
    }

    public RoundedShapeDrawable(MaterialShapeDrawable.MaterialShapeDrawableState state) {
        super(state);
    }

    public final void setRectBounds(float left, float top, float right, float bottom) {
        RectF rectF = this.shapeState.bounds;
        // Equal coordinates skip both the set and invalidateSelf, which avoids a needless redraw
        // request.
        if (left != rectF.left || top != rectF.top || right != rectF.right || bottom != rectF.bottom) {
            rectF.set(left, top, right, bottom);
            invalidateSelf();
        }
    }
}
