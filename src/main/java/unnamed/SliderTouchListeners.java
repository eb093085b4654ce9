/*
 * Static adapters that cast an untyped slider argument to RangeSlider and forward it to the
 * listener's start or stop touch callback; an argument of any other type throws
 * ClassCastException.
 */
package unnamed;

import com.google.android.material.slider.RangeSlider;

public abstract class SliderTouchListeners {

  public static void startTrackingTouch(
      RangeSlider.OnSliderTouchListener hasBeenStarted,
      Object slider) {
    hasBeenStarted.onStartTrackingTouch((RangeSlider) slider);
  }

  public static void stopTrackingTouch(
      RangeSlider.OnSliderTouchListener hasBeenStarted,
      Object slider) {
    hasBeenStarted.onStopTrackingTouch((RangeSlider) slider);
  }
}
