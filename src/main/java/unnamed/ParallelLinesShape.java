package unnamed;

import com.zalveria.android.R;

/**
 * A singleton description of the parallel-lines drawing shape: its ArrowStyle, name string and
 * icon drawable. All three values are static constants, so every instance returns the same values.
 */
public final class ParallelLinesShape implements DrawingShapeInfo {
    /**
     * The getters read these static fields directly, so their values do not depend on when
     * INSTANCE is created.
     */
    public static final ArrowStyle shape = ArrowStyle.ParallelLines;
    public static final ParallelLinesShape INSTANCE = new ParallelLinesShape();
    public static final int nameRes = R.string.shape_type_parallel_lines;
    public static final int iconRes = R.drawable.ic_parallel_line;

    @Override // unnamed.DrawingShapeInfo
    public int getIconRes() {
        return iconRes;
    }

    @Override // unnamed.DrawingShapeInfo
    public int getNameRes() {
        return nameRes;
    }

    @Override // unnamed.DrawingShapeInfo
    public ArrowStyle getShape() {
        return shape;
    }
}
