/*
 * Singleton HasShape for the Elliott triple combo wave. Its getters return a name string resource,
 * an icon drawable resource and ArrowStyle.ElliottTripleComboWave, all set once in the static
 * initializer.
 */
package unnamed;

import com.zalveria.android.R;

public final class ElliottTripleComboShapeInfo implements HasShape {
    /**
     * The class holds only static constants, so this single instance can serve every caller.
     */
    public static final ElliottTripleComboShapeInfo INSTANCE = new ElliottTripleComboShapeInfo();
    public static final int iconRes;
    public static final int nameRes;
    public static final ArrowStyle shapeType;

    static {
        nameRes = R.string.shape_type_elliott_triple_combo;
        iconRes = R.drawable.ic_elliott_waves_wy;
        shapeType = ArrowStyle.ElliottTripleComboWave;
    }

    @Override // unnamed.HasShape
    public final int getIconRes() {
        return iconRes;
    }

    @Override // unnamed.HasShape
    public final int getNameRes() {
        return nameRes;
    }

    @Override // unnamed.HasShape
    public final ArrowStyle getShape() {
        return shapeType;
    }
}
