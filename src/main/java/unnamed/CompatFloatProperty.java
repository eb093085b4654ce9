/*
 * Exposes three Material component values as FloatPropertyCompat properties that dynamic
 * animations can drive; variant picks the target and fixes the class the animated object is cast
 * to. For variant 0 the indicator fraction is scaled by 10000, so a fraction of 0.25 reads as 2500
 * and setValue(2500) restores 0.25.
 */
package unnamed;

import androidx.dynamicanimation.animation.FloatPropertyCompat;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.DeterminateDrawable;

public final class CompatFloatProperty extends FloatPropertyCompat {
  // 0: determinate drawable fraction, 1: loading indicator, otherwise: button width increase
  public final int variant;

  public CompatFloatProperty(String name, int variant) {
    super(name);
    this.variant = variant;
  }

  @Override
  public final float getValue(Object o) {
    switch (variant) {
      case 0:
        return ((DeterminateDrawable) o).getIndicatorFraction() * 10000.0f;
      case 1:
        return ((com.google.android.material.loadingindicator.b) o).c;
      default:
        return ((MaterialButton) o).getDisplayedWidthIncrease();
    }
  }

  @Override
  public final void setValue(Object o, float f) {
    switch (variant) {
      case 0:
        {
          DeterminateDrawable determinateDrawable = (DeterminateDrawable) o;
          determinateDrawable.setIndicatorFraction(f / 10000.0f);
          // The scaled value is truncated to int, so 2500.7 is passed as 2500.
          determinateDrawable.maybeStartAmplitudeAnimator((int) f);
          return;
        }
      case 1:
        ((com.google.android.material.loadingindicator.b) o).a(f);
        return;
      default:
        ((MaterialButton) o).setDisplayedWidthIncrease(f);
        return;
    }
  }
}
