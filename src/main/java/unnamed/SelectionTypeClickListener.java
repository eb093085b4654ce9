/*
 * Click listener that reads the Integer tag stored under selection_type on the clicked view and
 * passes it to the presenter's a. A missing tag fails when unboxed, and a tag of another type
 * fails the cast.
 */
package unnamed;

import android.view.View;

import com.google.android.material.R;

public final class SelectionTypeClickListener implements View.OnClickListener {
    public final com.google.android.material.timepicker.m clockPresenter;

    public SelectionTypeClickListener(com.google.android.material.timepicker.m clockPresenter) {
        this.clockPresenter = clockPresenter;
    }

  @Override
  public final void onClick(View view) {
          int selectionType = (Integer) view.getTag(R.id.selection_type);
          clockPresenter.a(selectionType);
          }
}
