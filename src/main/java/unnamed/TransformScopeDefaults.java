/*
 * Fills in default arguments for TransformScope.transformBy_d_4ec7I from bit mask i before calling
 * it: bit 1 sets zoom to 1, bit 2 sets pan to the zero Offset and bit 4 sets rotation to 0. For
 * example, i = 5 keeps the given pan but uses zoom 1 and rotation 0.
 */
package unnamed;

import androidx.compose.foundation.gestures.TransformScope;
import androidx.compose.ui.geometry.Offset;

public abstract class TransformScopeDefaults {
    public static void transformByWithDefaults(TransformScope TransformScope, float zoomChange, long panChange, float rotationChange, int i, Object j) {
        float value;
        // Any non-null j is rejected before defaults are applied.
        if (j != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: transformBy-d-4ec7I");
        }
        if ((i & 1) == 0) {
            value = zoomChange;
        } else {
            value = 1.0f;
        }
        if ((i & 2) != 0) {
            panChange = Offset.Companion.getZero_F1C5BW0();
        }
        if ((i & 4) != 0) {
            rotationChange = 0.0f;
        }
        TransformScope.transformBy_d_4ec7I(value, panChange, rotationChange);
    }
}
