/*
 * Animator TypeEvaluator that passes the fraction and both end values to a static Material
 * back-motion helper and returns its result unchanged.
 */
package unnamed;

import android.animation.TypeEvaluator;

import com.google.android.material.motion.MaterialMainContainerBackHelper;

public final class MainContainerBackEvaluator implements TypeEvaluator<Object> {

  @Override
  public final Object evaluate(float fraction, Object startValue, Object endValue) {
    return MaterialMainContainerBackHelper.a(fraction, startValue, endValue);
  }
}
