package unnamed;

import android.graphics.PointF;

import androidx.graphics.shapes.CornerRounding;

/**
 * A point together with the rounding of its corner.
 */
public final class RoundedPoint {
    public final CornerRounding rounding;
    public final PointF point;

    /**
     * Creates a point with {@code CornerRounding.Unrounded}.
     * @param point the vertex position
     */
    public RoundedPoint(PointF point) {
        // Without a rounding, the vertex stays a sharp corner.
        this(point, CornerRounding.Unrounded);
    }

    /**
     * @param point the vertex position
     * @param rounding the rounding of the corner at this vertex
     */
    public RoundedPoint(PointF point, CornerRounding rounding) {
        // The PointF is kept by reference, so later changes to it move this vertex.
        this.point = point;
        this.rounding = rounding;
    }
}
