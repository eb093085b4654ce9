/*
 * Fills the dropdown rows of a MaterialAutoCompleteTextView and highlights the row whose text
 * matches the field with the view's simpleItemSelectedColor. updateColors turns the view's
 * simpleItemSelectedRippleColor into two cached ColorStateLists, and the constructor runs it once
 * before any row is built. getView reads only the cached lists, so rows use the colors from the
 * last updateColors call.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;

public final class DropdownItemAdapter extends ArrayAdapter {
   /**
    * Holds the tint for the highlighted row's background, worked out per state. It is null when
    * the selected color is 0 or no ripple color is set.
    */
   public ColorStateList itemTextColors;
   /**
    * Holds the ripple colors for highlighted rows. It is null when the view has no selected ripple
    * color, and the highlight is then a plain ColorDrawable.
    */
   public ColorStateList rippleColors;
   public final MaterialAutoCompleteTextView view;

   public DropdownItemAdapter(MaterialAutoCompleteTextView view, Context context, int resource, String[] objects) {
      super(context, resource, objects);
      this.view = view;
      this.updateColors();
   }

   @Override
   public final View getView(int position, View convertView, ViewGroup parent) {
      final View view = super.getView(position, convertView, parent);
      if (view instanceof TextView) {
         TextView textView = (TextView)view;
         final MaterialAutoCompleteTextView autoComplete = this.view;
         Drawable bg = null;
         // Highlight the item whose text matches the current input
         if (autoComplete.getText().toString().contentEquals(textView.getText()) && autoComplete.simpleItemSelectedColor != 0) {
            Drawable selectedBg = new ColorDrawable(autoComplete.simpleItemSelectedColor);
            bg = selectedBg;
            if (this.rippleColors != null) {
               selectedBg.setTintList(this.itemTextColors);
               bg = new RippleDrawable(this.rippleColors, selectedBg, null);
            }
         }

         // Runs for every TextView row, so rows that don't match get a null background. Without
         // this, a recycled convertView could keep an earlier highlight.
         textView.setBackground(bg);
      }

      return view;
   }

   public final void updateColors() {
      MaterialAutoCompleteTextView autoComplete = this.view;
      ColorStateList itemRippleColor = autoComplete.simpleItemSelectedRippleColor;
      ColorStateList itemBackgroundColors = null;
      ColorStateList ripple;
      // The ripple list has two specs. The first gives the ripple color for one state, and the
      // empty spec matches any state and maps to 0. ColorStateList takes the first spec that
      // matches, so the empty one must stay last.
      if (itemRippleColor != null) {
         ripple = new ColorStateList(
            new int[][]{{16842919}, new int[0]},
            new int[]{autoComplete.simpleItemSelectedRippleColor.getColorForState(new int[]{16842919}, 0), 0}
         );
      } else {
         ripple = null;
      }

      this.rippleColors = ripple;
      if (autoComplete.simpleItemSelectedColor != 0 && autoComplete.simpleItemSelectedRippleColor != null) {
         int[] pressedState = new int[]{16843623, -16842919};
         int[] selectedState = new int[]{android.R.attr.state_selected, -16842919};
         int selectedRippleColor = autoComplete.simpleItemSelectedRippleColor.getColorForState(selectedState, 0);
         int pressedRippleColor = autoComplete.simpleItemSelectedRippleColor.getColorForState(pressedState, 0);
         // Each of the first two specs needs one state and the absence of another, marked by the
         // negative entry. Each gets the selected color layered with the ripple color for that
         // spec, and any other state falls back to the plain selected color.
         itemBackgroundColors = new ColorStateList(
            new int[][]{selectedState, pressedState, new int[0]},
            new int[]{
               MaterialColors.layer(autoComplete.simpleItemSelectedColor, selectedRippleColor),
               MaterialColors.layer(autoComplete.simpleItemSelectedColor, pressedRippleColor),
               autoComplete.simpleItemSelectedColor
            }
         );
      }

      this.itemTextColors = itemBackgroundColors;
   }
}
