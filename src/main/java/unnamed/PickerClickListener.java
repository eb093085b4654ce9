/*
 * Click listener that sends each click to one of three date picker actions, chosen by the action
 * code fixed at construction.
 */
package unnamed;

import android.view.View;

import com.google.android.material.datepicker.MaterialDatePicker;

public final class PickerClickListener implements View.OnClickListener {

    // Selects which picker action a click performs.
    public final int action;

    public final MaterialDatePicker picker;

    public PickerClickListener(MaterialDatePicker picker, int action) {
        this.action = action;
        this.picker = picker;
    }

    @Override
    public final void onClick(View view) {
        // Code 0 calls the static helper with the picker and code 1 calls the positive button
        // handler. Any other code, not only 2, goes to the negative button handler.
        switch (this.action) {
            case 0:
                MaterialDatePicker.g(this.picker, view);
                return;
            case 1:
                this.picker.onPositiveButtonClick(view);
                return;
            default:
                this.picker.onNegativeButtonClick(view);
                return;
        }
    }
}
