/*
 * One focus listener whose behavior depends on kind, with target cast to the type that kind
 * expects. Kind 0 refreshes an InputController from its computed state, kind 1 hands off to
 * FocusUtils for an EditText array, and any other value updates a dropdown icon delegate. A target
 * of the wrong type throws ClassCastException on the first focus change.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
   public final Object target;
   public final int kind;

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      switch(this.kind) {
      case 0:
         InputController controller = (InputController)this.target;
         controller.refresh(controller.computeState());
         break;
      case 1:
         FocusUtils.handleFocusChange((EditText[])this.target, view, hasFocus);
         break;
      default:
         DropdownIconDelegate delegate = (DropdownIconDelegate)this.target;
         delegate.hasFocus = hasFocus;
         delegate.refreshIconState();
         // When focus is lost, the icon is unchecked and popupDirty is cleared.
         if (!hasFocus) {
            delegate.setIconChecked(false);
            delegate.popupDirty = false;
         }
      }

   }

   public FocusChangeHandler(Object target, int kind) {
      this.kind = kind;
      this.target = target;
   }
}
