/*
 * Singleton that describes one shape choice. Its getters return the string resource for its name,
 * the drawable resource for its icon, and ArrowStyle.ElliottCorrectionWave.
 */
package unnamed;

import com.zalveria.android.R;

public final class ElliottCorrectionShape implements HasShape {
    public static final ElliottCorrectionShape INSTANCE = new ElliottCorrectionShape();

    @Override
    public final int getNameRes() {
        return ElliottCorrectionShape.nameRes;
    }

    public static final int nameRes;
    public static final int iconRes;
    public static final ArrowStyle shapeType;

    @Override
    public final int getIconRes() {
        return ElliottCorrectionShape.iconRes;
    }

    @Override
    public final ArrowStyle getShape() {
        return ElliottCorrectionShape.shapeType;
    }

    static {
        // All three values are fixed once in the static initializer and shared by every caller of
        // INSTANCE.
        nameRes = R.string.shape_type_elliott_correction;
        iconRes = R.drawable.ic_elliott_waves_ac;
        shapeType = ArrowStyle.ElliottCorrectionWave;
    }
}
