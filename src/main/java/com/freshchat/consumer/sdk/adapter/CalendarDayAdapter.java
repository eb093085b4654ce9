/*
 * Shows a calendar's open time slots as a RecyclerView list with two row kinds: section header
 * rows (view type 0) and part-of-day rows (view type 1). Each part-of-day row holds a grid of
 * slots filled by a TimeSlotAdapter. Rows come from CalendarItem subclasses whose view type picks
 * the view holder in onCreateViewHolder, and each bind wraps the item in a CalendarItemViewModel
 * that supplies the shown text. As a StickyHeaderAdapter it also finds the header above any
 * position and binds the pinned header view. setSpanCount must be called before part-of-day rows
 * bind, because every grid reads its column count from it; slot taps go to the click listener
 * passed in the constructor.
 */
package com.freshchat.consumer.sdk.adapter;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.ui.NonScrollableGridView;
import com.freshchat.consumer.sdk.ui.StickyHeaderAdapter;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.util.ErrorLogger;
import com.freshchat.consumer.sdk.viewmodel.CalendarItemViewModel;

import java.util.List;

public class CalendarDayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderAdapter {

    private final TimeSlotAdapter.OnTimeSlotClickListener clickListener;
    private final List<CalendarItem> items;
    /**
     * The same layout serves the in-list header rows and the sticky header, and both code paths
     * cast its root view to TextView, so the layout's root must be a TextView.
     */
    private final int headerLayoutRes = R.layout.freshchat_calendar_day_header;

    /**
     * Column count for every time-slot grid. It stays 0 until setSpanCount is called and is read
     * at bind time, so a change only reaches rows bound afterwards.
     */
    private int spanCount;

    public CalendarDayAdapter(@NonNull final List<CalendarItem> items,
                              @NonNull final TimeSlotAdapter.OnTimeSlotClickListener clickListener) {
        this.clickListener = clickListener;
        this.items = items;
    }

    @Override
    public boolean isHeader(final int position) {
        final CalendarItem item = items.get(position);
        // View type 0 marks a header row, matching SectionHeaderItem; a null entry is never a
        // header.
        return item != null && item.getViewType() == 0;
    }

    @Override
    public int getItemCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public int getItemViewType(final int position) {
        final CalendarItem item = items.get(position);
        if (item != null) {
            return item.getViewType();
        }
        // A null entry falls back to type 1 and gets a part-of-day holder; onBindViewHolder then
        // leaves that row unbound.
        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder viewHolder, final int position) {
        try {
            final CalendarItem item = getItemAt(position);

            if (item != null) {
                // A fresh view model is built per bind, so no state carries over between recycled
                // rows.
                final CalendarItemViewModel viewModel = new CalendarItemViewModel(viewHolder.itemView.getContext());
                viewModel.setItem(item);

                if (viewHolder instanceof HeaderViewHolder) {
                    ((HeaderViewHolder) viewHolder).applyHeader(viewModel);
                } else if (viewHolder instanceof PartOfDayViewHolder) {
                    ((PartOfDayViewHolder) viewHolder).applyPartOfDay(viewModel);
                }
            }
        } catch (final Exception e) {
            // Any exception while binding is logged rather than thrown, so one bad item leaves its
            // row as it was instead of stopping the list.
            ErrorLogger.logException(e);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Any type other than 0 gets the part-of-day layout, including the fallback 1 from
        // getItemViewType.
        if (viewType == 0) {
            final View header = LayoutInflater.from(parent.getContext()).inflate(headerLayoutRes, parent, false);
            return new HeaderViewHolder(header);
        } else {
            final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.freshchat_calendar_part_of_day_item, parent, false);
            return new PartOfDayViewHolder(view);
        }
    }

    @Override
    public int getHeaderLayoutRes(final int position) {
        return headerLayoutRes;
    }

    @Override
    public int getHeaderPosition(final int position) {
        // Walks backwards from position until it finds a header. For items [header, part, part,
        // header, part], position 4 checks 4, then 3, and returns 3. Position 2 checks 2 and 1,
        // the loop ends, and 0 is returned without checking index 0, so the first row is taken to
        // be a header.
        int headerPosition = position;
        while (headerPosition > 0) {
            if (isHeader(headerPosition)) {
                return headerPosition;
            }
            headerPosition--;
        }
        return 0;
    }

    @Override
    public void bindHeader(final View header, final int position) {
       // The header view is cast to TextView as in HeaderViewHolder; a null item leaves the
       // previous text in place.
       final CalendarItem item = getItemAt(position);

       if (item != null) {
           final CalendarItemViewModel viewModel = new CalendarItemViewModel(header.getContext());
           viewModel.setItem(item);
           ((TextView)header).setText(viewModel.getHeaderText());
       }
    }

    @Nullable
    private CalendarItem getItemAt(final int position) {
        // Returns null for an empty list; a non-empty list still throws for an out-of-range
        // position.
        if (CollectionUtils.isEmpty(items)) {
            return null;
        }
        return items.get(position);
    }

    public class HeaderViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerText;

        private HeaderViewHolder(@NonNull final View v) {
            super(v);
            headerText = (TextView)v;
        }

        private void applyHeader(@NonNull final CalendarItemViewModel viewModel) {
            headerText.setText(viewModel.getHeaderText());
        }
    }

    public class PartOfDayViewHolder extends RecyclerView.ViewHolder {
        private final TextView headerView;
        private final NonScrollableGridView slotsGrid;

        private PartOfDayViewHolder(@NonNull final View v) {
            super(v);
            headerView = v.findViewById(R.id.freshchat_calendar_part_of_day_header);
            slotsGrid = v.findViewById(R.id.freshchat_calendar_timeslots_grid_view);
        }

        private void applyPartOfDay(@NonNull final CalendarItemViewModel viewModel) {
            headerView.setText(viewModel.getPartOfDayText());
            // Grid columns come from the adapter-wide spanCount, and a new TimeSlotAdapter is
            // built on every bind so a recycled grid shows this row's slots.
            slotsGrid.setNumColumns(spanCount);
            final TimeSlotAdapter timeSlotAdapter = new TimeSlotAdapter(viewModel.getTimeSlots(), clickListener);
            slotsGrid.setAdapter(timeSlotAdapter);
        }
    }

    /**
     * Base for list rows: it carries only the view type, which decides the row's holder. The view
     * type is written first to a Parcel, so subclass constructors that read after super(parcel)
     * find their own fields in the same order.
     */
    public abstract static class CalendarItem implements Parcelable {

        private final int viewType;

        public CalendarItem(final int viewType) {
            this.viewType = viewType;
        }

        public CalendarItem(@NonNull final Parcel in) {
            this.viewType = in.readInt();
        }

        /**
         * Subclasses call this before writing their own fields; the Parcel constructor reads
         * viewType first, so the write order must match.
         */
        public void writeBaseToParcel(@NonNull final Parcel out) {
            out.writeInt(viewType);
        }

        public int getViewType() {
            return viewType;
        }
    }

    public static class SectionHeaderItem extends CalendarItem {
        private final String label;

        public SectionHeaderItem(@NonNull final String label) {
            // Type 0 is what isHeader and onCreateViewHolder treat as a header.
            super(0);
            this.label = label;
        }

        private SectionHeaderItem(@NonNull final Parcel parcel) {
            super(parcel);
            this.label = parcel.readString();
        }

        public String getLabel() {
            return label;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeBaseToParcel(dest);
            dest.writeString(label);
        }

        public static final Parcelable.Creator<SectionHeaderItem> CREATOR = new Parcelable.Creator<SectionHeaderItem>() {
            @Override
            public SectionHeaderItem createFromParcel(Parcel in) {
                return new SectionHeaderItem(in);
            }

            @Override
            public SectionHeaderItem[] newArray(int size) {
                return new SectionHeaderItem[size];
            }
        };
    }

    public static class PartOfDayItem extends CalendarItem {
        private final CalendarDay.PartOfDay partOfDay;
        private final List<CalendarDay.TimeSlot> timeSlots;

        public PartOfDayItem(@NonNull final CalendarDay.PartOfDay partOfDay, @NonNull final List<CalendarDay.TimeSlot> timeSlots) {
            // Type 1 selects the part-of-day holder.
            super(1);
            this.partOfDay = partOfDay;
            this.timeSlots = timeSlots;
        }

        private PartOfDayItem(@NonNull final Parcel parcel) {
            super(parcel);
            // The part of day travels as its enum ordinal, so reordering the CalendarDay.PartOfDay
            // constants changes how parcelled data reads back. An ordinal outside the enum throws
            // ArrayIndexOutOfBoundsException.
            this.partOfDay = CalendarDay.PartOfDay.values()[parcel.readInt()];
            this.timeSlots = parcel.createTypedArrayList(CalendarDay.TimeSlot.CREATOR);
        }

        @NonNull
        public CalendarDay.PartOfDay getPartOfDay() {
            return partOfDay;
        }

        @NonNull
        public List<CalendarDay.TimeSlot> getTimeSlots() {
            return timeSlots;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeBaseToParcel(dest);
            // The order here mirrors the Parcel constructor: view type, part-of-day ordinal, then
            // the typed slot list.
            dest.writeInt(partOfDay.ordinal());
            dest.writeTypedList(timeSlots);
        }

        public static final Creator<PartOfDayItem> CREATOR = new Creator<PartOfDayItem>() {
            @Override
            public PartOfDayItem createFromParcel(Parcel in) {
                return new PartOfDayItem(in);
            }

            @Override
            public PartOfDayItem[] newArray(int size) {
                return new PartOfDayItem[size];
            }
        };
    }

    /**
     * Call before rows bind; grids already bound keep their old column count until they are bound
     * again.
     */
    public void setSpanCount(final int spanCount) {
        this.spanCount = spanCount;
    }
}
