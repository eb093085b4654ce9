package unnamed;

import com.google.android.material.slider.Slider;

/**
 * `slider` must be a Slider, or the casts throw ClassCastException.
 */
public abstract class SliderTouchNotifier {

  /** Notify the specified listener that a user has started touching the given slider. */
  public static void notifyStartTracking(
      Slider.OnSliderTouchListener listener, Object slider) {
    listener.onStartTrackingTouch((Slider) slider);
  }

  /** Notify the specified listener that a user has stopped touching the given slider. */
  public static void notifyStopTracking(
      Slider.OnSliderTouchListener listener, Object slider) {
    listener.onStopTrackingTouch((Slider) slider);
  }
}
