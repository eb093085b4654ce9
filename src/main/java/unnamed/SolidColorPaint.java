/*
 * PaintProvider for a single ARGB color. Each createPaint call builds a new Paint with that color,
 * so callers may change the Paint freely. Two instances are equal exactly when their colors match.
 */
package unnamed;

import android.graphics.Paint;

public final class SolidColorPaint implements PaintProvider {

    public final int color;

    public SolidColorPaint(int color) {
        this.color = color;
    }

    @Override
    public final Paint createPaint() {
        Paint paint = new Paint();
        paint.setColor(this.color);
        return paint;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SolidColorPaint)) {
            return false;
        }
        return this.color == ((SolidColorPaint) obj).color;
    }

    /**
     * The color int itself is the hash, consistent with equals.
     */
    public final int hashCode() {
        return this.color;
    }

    public final String toString() {
        return "Solid(color=" + this.color + ')';
    }
}
