/*
 * Collects static view helpers: window-relative bounds, a walk up the parent chain for an ID, and
 * two range mappers that clamp a value and pass its relative position to lerpFloat.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.view.ViewParent;

public abstract class ViewGeometry {

    public static final RectF tempRect = new RectF();

    public static RectF getBoundsInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int x = location[0];
        int x2 = location[1];

        // Adds width and height to the window location, so a 100x40 view at (10, 20) gives (10,
        // 20, 110, 60).
        return new RectF(x, x2, x + view.getWidth(), x2 + view.getHeight());
    }

    public static View findAncestorById(int i, View view) {

        // The walk starts at view itself and stops once a parent is not a View.
        String resourceName = view.getResources().getResourceName(i);

        View view2 = view;
        while (view2 != null) {

            if (view2.getId() == i) {
                return view2;
            }

            ViewParent parent = view2.getParent();
            if (parent instanceof View) {
                view2 = (View) parent;
            } else {
                view2 = null;
            }
        }
        throw new IllegalArgumentException(JsonAdapterHelper.y(resourceName, " is not a valid ancestor"));
    }

    public static float mapFloatRange(float f, float f2, float f3, float f4, float f5, boolean lerp) {
        float val;

        // With lerp set and f5 outside 0..1, f5 goes to lerpFloat unchanged; otherwise f5 below f3
        // gives f, above f4 gives f2, and between, e.g. f3 = 0, f4 = 10, f5 = 5, passes 0.5.
        if (lerp && (0 > f5 || f5 > 1)) {
            val = lerpFloat(f, f2, f5);
        } else if (f5 < f3) {
            val = f;
        } else if (f5 > f4) {
            val = f2;
        } else {
            val = lerpFloat(f, f2, (f5 - f3) / (f4 - f3));
        }

        return val;
    }

    public static int mapIntRange(float f, int i, int i2, float f2, float f3) {
        int val;

        if (f3 < f) {
            val = i;
        } else if (f3 > f2) {
            val = i2;
        } else {
            // The lerpFloat result is truncated toward zero by the int cast.
            val = (int) lerpFloat(i, i2, (f3 - f) / (f2 - f));
        }

        return val;
    }

    public static float lerpFloat(float f, float f2, float f3) {
        return ValueUtils.z(f2, f, f3, f);
    }
}
