/*
 * Click listener for a time picker whose action field picks the behaviour. Action 0 runs the
 * positive button listeners and then dismisses, 1 runs the negative ones and then dismisses, and
 * any other value switches the picker's input mode.
 */
package unnamed;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.Iterator;

public final class MaterialTimePickerClickListener
    implements View.OnClickListener {
  public final int action;
  public final MaterialTimePicker picker;

  public MaterialTimePickerClickListener(
      final MaterialTimePicker picker, final int action) {
    this.action = action;
    this.picker = picker;
  }

  @Override
  public final void onClick(final View view) {
    switch ( action ) {
      default:
        {
          // Toggles between the two input modes.
          final MaterialTimePicker picker = this.picker;
          int inputMode;
          // Any inputMode other than 0 becomes 0, so a value outside 0 and 1 is reset to 0 rather
          // than flipped.
          if ( picker.inputMode == 0 ) {
            inputMode = 1;
          }
          else {
            inputMode = 0;
          }
          picker.inputMode = inputMode;
          picker.updateInputMode( picker.modeButton );
          return;
        }
      case 1:
        {
          final MaterialTimePicker picker = this.picker;
          // Each listener gets the clicked view in iteration order before dismiss runs, so all of
          // them see the picker still showing.
          final Iterator<View.OnClickListener> iterator = picker.negativeButtonListeners.iterator();
          while ( iterator.hasNext() ) {
            iterator.next().onClick( view );
          }
          picker.dismiss();
          return;
        }
      case 0:
        {
          final MaterialTimePicker picker = this.picker;
          final Iterator<View.OnClickListener> iterator2 = picker.positiveButtonListeners.iterator();
          while ( iterator2.hasNext() ) {
            iterator2.next().onClick( view );
          }
          picker.dismiss();
        }
    }
  }
}
