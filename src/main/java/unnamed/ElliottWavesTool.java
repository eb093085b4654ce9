/*
 * Singleton describing a drawing-shape group: a fixed type, icon and name resource, and five
 * Elliott sub-shapes. The getters only return these constants.
 */
package unnamed;

import com.zalveria.android.R;

public final class ElliottWavesTool implements ShapeGroupItem, ShapeGroup {
    public static final ElliottWavesTool INSTANCE = new ElliottWavesTool();

    public static final int TITLE_RES = R.string.shape_type_elliott_waves;
    public static final int ICON_RES = R.drawable.ic_elliott_waves;
    /**
     * The default title reuses the name resource, so both getters return the same id.
     */
    public static final int DEFAULT_TITLE_RES = TITLE_RES;
    public static final BottomSheetState2 TYPE = BottomSheetState2.ElliottWaves;
    /**
     * The order here is the order getSubTypes reports. The array itself is handed out, so a
     * caller's change is seen by every later caller.
     */
    public static final ShapeGroupItem[] SUB_TYPES = {
        ElliottImpulseShape.INSTANCE,
        ElliottCorrectionShape.INSTANCE,
        ElliottTriangleShape.INSTANCE,
        ElliottTripleComboShapeInfo.INSTANCE,
        ElliottDoubleComboShape.INSTANCE
    };

    @Override
    public final BottomSheetState2 getType() {
        return TYPE;
    }

    @Override
    public final int getIconRes() {
        return ICON_RES;
    }

    @Override
    public final int getNameRes() {
        return TITLE_RES;
    }

    @Override
    public final int getDefaultTitleRes() {
        return DEFAULT_TITLE_RES;
    }

    @Override
    public final ShapeGroupItem[] getSubTypes() {
        return SUB_TYPES;
    }
}
