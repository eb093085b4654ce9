/*
 * Singleton LinearTransformation that maps every x to NaN and has a NaN slope; it reports itself
 * as neither vertical nor horizontal.
 */
package unnamed;

import com.google.common.math.LinearTransformation;

/**
 * A {@link LinearTransformation} representing the function {@code y = NaN}
 */
public final class NaNLinearTransformation extends LinearTransformation {
    public static final NaNLinearTransformation INSTANCE = new NaNLinearTransformation();

    @Override
    public boolean isVertical() {
      return false;
    }

    @Override
    public boolean isHorizontal() {
      return false;
    }

    @Override
    public double slope() {
      return Double.NaN;
    }

    @Override
    public double transform(double x) {
      return Double.NaN;
    }

    @Override
    public LinearTransformation inverse() {
      // Inverting y = NaN gives the same degenerate mapping, so the singleton is its own inverse.
      return this;
    }

    @Override
    public String toString() {
      return "NaN";
    }
  }
