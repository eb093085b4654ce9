/*
 * Abstract ConstraintLayout base that inflates material_radial_view_group into itself, paints a
 * fully rounded shape background, and reads a circle radius from the materialCircleRadius
 * attribute into b. Whenever a child is added or removed, it reposts runnable a on the view's
 * handler. Subclasses supply a(), which runs once XML inflation finishes.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.R;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RelativeCornerSize;

public abstract class RadialViewGroup extends ConstraintLayout {
    /**
     * Radius in pixels from the style attribute, or 0 when the attribute is absent.
     */
    public int b;
    public final DispatchingRunnable a;
    public final MaterialShapeDrawable c;

    public RadialViewGroup(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Children inflated here are added before a is assigned; addView only uses a when
        // getHandler is non-null, and a view that is not yet attached has no handler.
        LayoutInflater.from(context).inflate(R.layout.material_radial_view_group, this);
        MaterialShapeDrawable materialShapeDrawable = new MaterialShapeDrawable();
        this.c = materialShapeDrawable;
        // A relative corner size of 0.5 rounds the corners fully, giving a pill shape, or a circle
        // when the view is square.
        materialShapeDrawable.setCornerSize(new RelativeCornerSize(0.5f));
        // -1 as a colour int is opaque white; it stays the fill until setBackgroundColor replaces
        // it.
        materialShapeDrawable.setFillColor(ColorStateList.valueOf(-1));
        setBackground(materialShapeDrawable);
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.RadialViewGroup, defStyleAttr, 0);
        this.b = attributes.getDimensionPixelSize(R.styleable.RadialViewGroup_materialCircleRadius, 0);
        this.a = new DispatchingRunnable(this, 15);
        // The typed array is recycled only after both reads, since it must not be used after
        // recycle.
        attributes.recycle();
    }

    @Override // androidx.constraintlayout.widget.ConstraintLayout, android.view.ViewGroup
    public final void addView(View view, int index, ViewGroup.LayoutParams layoutParams) {
        super.addView(view, index, layoutParams);
        // -1 is View.NO_ID; each child gets an ID because ConstraintLayout constraints refer to
        // views by ID.
        if (view.getId() == -1) {
            view.setId(View.generateViewId());
        }
        // While the view is detached getHandler returns null, so child changes made then schedule
        // nothing.
        Handler handler = getHandler();
        if (handler != null) {
            Runnable runnable = this.a;
            // Removing before posting leaves at most one pending run, so a burst of additions runs
            // a only once.
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    public abstract void a();

    @Override // android.view.ViewGroup, android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        // The subclass hook runs only after all XML children have been added.
        a();
    }

    @Override // android.view.ViewGroup
    public final void onViewRemoved(View view) {
        super.onViewRemoved(view);
        Handler handler = getHandler();
        if (handler != null) {
            Runnable runnable = this.a;
            handler.removeCallbacks(runnable);
            handler.post(runnable);
        }
    }

    @Override // android.view.View
    public final void setBackgroundColor(int color) {
        // Changes only the shape drawable's fill instead of replacing the background, so the
        // rounded shape is kept.
        this.c.setFillColor(ColorStateList.valueOf(color));
    }
}
