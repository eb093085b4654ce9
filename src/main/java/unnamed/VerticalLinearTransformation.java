/*
 * A Guava LinearTransformation for the vertical line x = xValue. It reports itself as vertical,
 * not horizontal, and slope and transform both throw IllegalStateException. toString prints "x =
 * %g". inverse builds a SlopeInterceptTransformation from 0.0, xValue and this object on first
 * use, then caches it and returns the cached one on later calls.
 */
package unnamed;

import com.google.common.math.LinearTransformation;

public final class VerticalLinearTransformation extends LinearTransformation {
    public final double xValue;
    public SlopeInterceptTransformation inverseCache;

    public VerticalLinearTransformation(double xVal) {
        this.xValue = xVal;
        this.inverseCache = null;
    }

    @Override // com.google.common.math.LinearTransformation
    public final LinearTransformation inverse() {
        SlopeInterceptTransformation cached = this.inverseCache;
        if (cached == null) {
            SlopeInterceptTransformation created = new SlopeInterceptTransformation(0.0d, this.xValue, this);
            this.inverseCache = created;
            return created;
        }
        return cached;
    }

    @Override // com.google.common.math.LinearTransformation
    public final boolean isHorizontal() {
        return false;
    }

    @Override // com.google.common.math.LinearTransformation
    public final boolean isVertical() {
        return true;
    }

    @Override // com.google.common.math.LinearTransformation
    public final double slope() {
        throw new IllegalStateException();
    }

    @Override
    public final String toString() {
        return String.format("x = %g", Double.valueOf(this.xValue));
    }

    @Override // com.google.common.math.LinearTransformation
    public final double transform(double rawY) {
        throw new IllegalStateException();
    }

    /**
     * Accepts the inverse up front, so inverse returns the given object rather than creating one,
     * unless it is null.
     */
    public VerticalLinearTransformation(double xVal, SlopeInterceptTransformation inverse) {
        this.xValue = xVal;
        this.inverseCache = inverse;
    }
}
