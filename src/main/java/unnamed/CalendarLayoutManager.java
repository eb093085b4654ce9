/*
 * Linear layout manager for a MaterialCalendar's RecyclerView that makes the recycler lay out
 * items beyond its visible area, sized to the recycler itself. orientation is kept apart from the
 * layout orientation passed to the superclass: 0 uses the recycler's width, and any other value
 * uses its height, read at each call.
 */
package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

public final class CalendarLayoutManager extends BaseLinearLayoutManager {
    public final MaterialCalendar calendar;
    public final int orientation;

    public CalendarLayoutManager(MaterialCalendar materialCalendar, Context context, int layoutOrientation, int orientation) {
        super(context, layoutOrientation, false);
        this.calendar = materialCalendar;
        this.orientation = orientation;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        // Slot 0 is the extra space before the visible area and slot 1 the space after it, so one
        // full width or height is prepared beyond each edge.
        if(this.orientation == 0) {
            extraLayoutSpace[0] = this.calendar.recyclerView.getWidth();
            extraLayoutSpace[1] = this.calendar.recyclerView.getWidth();
            return;
        }
        extraLayoutSpace[0] = this.calendar.recyclerView.getHeight();
        extraLayoutSpace[1] = this.calendar.recyclerView.getHeight();
    }
}
