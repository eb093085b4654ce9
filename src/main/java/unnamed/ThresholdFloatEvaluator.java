/*
 * Interpolates linearly between two floats through FloatEvaluator, then applies a lower cutoff.
 */
package unnamed;

import android.animation.FloatEvaluator;
import android.animation.TypeEvaluator;

// zeroes out the values below 0.1
public final class ThresholdFloatEvaluator implements TypeEvaluator<Float> {

    public final FloatEvaluator delegate = new FloatEvaluator();

    @Override
    public Float evaluate(float fraction, Float startValue, Float endValue) {
        float res = delegate.evaluate(fraction, startValue, endValue);
        // Example: fraction 0.05 from 0 to 1 gives 0.05, which is returned as 0. Any negative
        // result also becomes 0, while exactly 0.1 passes through.
        if (res < 0.1f) return 0f;
        return res;
    }
}
