/*
 * Handles a click in the drop-down of a MaterialAutoCompleteTextView. It writes the chosen item's
 * text into the field, passes the click on to the field's own item listener if one is set, and
 * then closes the popup.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class AutoCompleteItemClickListener implements AdapterView.OnItemClickListener {
   public final MaterialAutoCompleteTextView textView;

   public AutoCompleteItemClickListener(MaterialAutoCompleteTextView textView) {
      this.textView = textView;
   }

   @Override
   public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
      // A negative position means no concrete row was clicked, so the popup's selected item is
      // used. Passing false to setText keeps the new text from starting another filter pass.
      this.textView.setText(this.textView.convertSelectionToString(position < 0 ? this.textView.modalListPopup.getSelectedItem() : this.textView.getAdapter().getItem(position)), false);
      AdapterView.OnItemClickListener listener = this.textView.getOnItemClickListener();
      if (listener != null) {
         View selectedView = view;
         int selectedPosition = position;
         long selectedId = id;
         // Fall back to the popup's current selection when no item was given
         if (view == null || position < 0) {
            selectedView = this.textView.modalListPopup.getSelectedView();
            selectedPosition = this.textView.modalListPopup.getSelectedItemPosition();
            selectedId = this.textView.modalListPopup.getSelectedItemId();
         }

         // The listener receives the popup's list view as the parent, not the adapter view that
         // was passed in.
         listener.onItemClick(this.textView.modalListPopup.getListView(), selectedView, selectedPosition, selectedId);
      }

      // Dismisses the popup whether or not a listener was set.
      this.textView.modalListPopup.dismiss();
   }
}
