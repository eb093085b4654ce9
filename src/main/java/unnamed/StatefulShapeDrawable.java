/*
 * Material shape drawable that always reports itself as stateful, so views forward drawable state
 * changes to it.
 */
package unnamed;

import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;

public final class StatefulShapeDrawable extends MaterialShapeDrawable {
    @Override
    public final boolean isStateful() {
        return true;
    }

    public StatefulShapeDrawable(ShapeAppearanceModel model) {
        super(model);
    }
}
