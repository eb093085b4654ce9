/*
 * Forwards a value change to a Slider listener after casting the untyped source; non-Slider
 * sources throw ClassCastException.
 */
package unnamed;

import com.google.android.material.slider.Slider;

public abstract class SliderChangeHelper {

    public static void notifyValueChange(
            Slider.OnChangeListener onChangeListener, Object obj, float value, boolean fromUser) {
        Slider slider = (Slider) obj;
        onChangeListener.onValueChange(slider, value, fromUser);
    }
}
