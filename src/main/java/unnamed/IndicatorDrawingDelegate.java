/*
 * Base for progress indicator drawing. Subclasses report a preferred size, adjust the canvas, and
 * draw the track, its segments, the active indicator and its ends, guided by the spec passed at
 * construction. Reusable Path, PathMeasure and Matrix objects are kept here for that work.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Rect;

import com.google.android.material.progressindicator.BaseProgressIndicatorSpec;
import com.google.android.material.progressindicator.DrawingDelegate$ActiveIndicator;

public abstract class IndicatorDrawingDelegate {
    public final BaseProgressIndicatorSpec spec;
    public final Path path = new Path();
    public final Path tempPath = new Path();
    /**
     * Built from path, so path must be declared first; field initializers run in order, and a
     * later declaration would still be null here.
     */
    public final PathMeasure pathMeasure = new PathMeasure(this.path, false);
    public final Matrix matrix = new Matrix();

    public IndicatorDrawingDelegate(BaseProgressIndicatorSpec baseProgressIndicatorSpec) {
        this.spec = baseProgressIndicatorSpec;
    }

    public abstract void adjustCanvas();

    public abstract void drawActiveIndicator(Canvas canvas, Paint paint, DrawingDelegate$ActiveIndicator activeIndicator, int i);

    public abstract void drawIndicatorEnds(Canvas canvas, Paint paint, float f, float f2, int i, int i2, int i3);

    public abstract void drawTrack(Canvas canvas, Rect rect, float f, boolean z, boolean z2);

    public abstract void drawTrackSegment(int i, int i2, Canvas canvas, Paint paint);

    public abstract int getPreferredHeight();

    public abstract int getPreferredWidth();

    /**
     * Direction of a two-element vector in degrees, from -180 to 180; for example, {0, 1} gives
     * atan2(1, 0) = 90.
     */
    public static float getAngle(float[] vector) {
        return (float) Math.toDegrees(Math.atan2(vector[1], vector[0]));
    }
}
