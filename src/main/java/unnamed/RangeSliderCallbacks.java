/*
 * Forwards a value change to a RangeSlider listener, casting the untyped slider argument to
 * RangeSlider.
 */
package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class RangeSliderCallbacks {
  public static void dispatchValueChange(RangeSlider.OnChangeListener _this, Object slider, float value, boolean fromUser) {
    _this.onValueChange((RangeSlider) slider, value, fromUser);
  }
}
