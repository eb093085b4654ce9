/*
 * Keeps a MaterialDatePicker's header and confirm button in step with its date selector. An
 * incomplete selection disables confirm. Every change refreshes the header text and enables
 * confirm only when the selector reports a complete selection.
 */
package unnamed;

import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.datepicker.OnSelectionChangedListener;

public final class DatePickerSelectionListener extends OnSelectionChangedListener {

  public final MaterialDatePicker picker;

  public DatePickerSelectionListener(MaterialDatePicker picker) {
    this.picker = picker;
  }

  @Override
  public final void onIncompleteSelectionChanged() {
    picker.confirmButton.setEnabled(false);
  }

  @Override
  public final void onSelectionChanged(Object selection) {
    picker.updateHeader(picker.getHeaderText());
    picker.confirmButton.setEnabled(picker.getDateSelector().isSelectionComplete());
  }
}
