/*
 * A Runnable that shows or hides the panel's foreground view, depending on value and variant.
 */
package unnamed;

import android.view.View;

public final class VisibilityToggle implements Runnable {
   public final int variant;
   public final float value;
   public final ShapeSettingsPanel panel;

   public VisibilityToggle(float value, ShapeSettingsPanel panel, int variant) {
      super();
      this.variant = variant;
      this.value = value;
      this.panel = panel;
   }

   @Override
   public final void run() {
      // Variant 0 can only show the view, when value > 0; any other variant can only hide it, when
      // value <= 0. For example, variant 0 with 0.5 shows and with 0 does nothing. NaN passes
      // neither test.
      switch(this.variant) {
      case 0:
         if (this.value > 0.0F) {
            this.panel.getForeground().setVisibility(View.VISIBLE);
         }
         break;
      default:
         if (this.value <= 0.0F) {
            this.panel.getForeground().setVisibility(View.GONE);
         }
      }

   }
}
