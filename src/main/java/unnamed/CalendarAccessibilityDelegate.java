/*
 * Supplies the screen-reader action for the calendar's day/year toggle. When a node is
 * initialized, it adds a click action whose label names the mode a tap switches to, picked from
 * whether the day frame is visible.
 */
package unnamed;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.google.android.material.R;
import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarAccessibilityDelegate extends AccessibilityDelegateCompat {
   public final MaterialCalendar calendar;

   public CalendarAccessibilityDelegate(MaterialCalendar calendar) {
      this.calendar = calendar;
   }

   @Override
   public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(view, info);
      MaterialCalendar calendar = this.calendar;
      String label;
      // 0 is View.VISIBLE, so a shown day frame means a tap goes to year selection.
      if (calendar.dayFrame.getVisibility() == 0) {
         label = calendar.getString(R.string.mtrl_picker_toggle_to_year_selection);
      } else {
         label = calendar.getString(R.string.mtrl_picker_toggle_to_day_selection);
      }

      // Action id 16 is ACTION_CLICK; labelling it changes what is announced for a tap.
      info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, label));
   }
}
