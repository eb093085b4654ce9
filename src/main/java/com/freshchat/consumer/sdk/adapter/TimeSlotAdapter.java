/*
 * Fills one part-of-day grid with time-slot cells, one TextView per CalendarDay.TimeSlot, and
 * passes a tapped slot to OnTimeSlotClickListener. getView reuses a recycled cell when the grid
 * supplies one, keeping its TimeSlotViewHolder in the view tag. Each bind wraps the slot in a
 * TimeSlotViewModel, which supplies the shown time text.
 */
package com.freshchat.consumer.sdk.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.util.CollectionUtils;
import com.freshchat.consumer.sdk.viewmodel.TimeSlotViewModel;

import java.util.List;

public class TimeSlotAdapter extends BaseAdapter {

    private final List<CalendarDay.TimeSlot> timeSlots;
    private final OnTimeSlotClickListener clickListener;

    public TimeSlotAdapter(@NonNull final List<CalendarDay.TimeSlot> timeSlots,
                           @NonNull final OnTimeSlotClickListener clickListener) {
        this.timeSlots = timeSlots;
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(timeSlots);
    }

    @Override
    public long getItemId(final int i) {
        // The position doubles as the id, so ids do not follow items when the list changes.
        return i;
    }

    @Override
    public View getView(final int i, View view, final ViewGroup viewGroup) {
        final TimeSlotViewHolder viewHolder;
        // A new cell stores its holder in the view tag so later recycles can fetch it without
        // another lookup.
        if (view == null) {
            final View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.freshchat_calendar_timeslot_view, viewGroup, false);
            viewHolder = new TimeSlotViewHolder(v);
            v.setTag(viewHolder);
            view = v;
        } else {
            viewHolder = (TimeSlotViewHolder)view.getTag();
        }

        final CalendarDay.TimeSlot timeSlot = getItem(i);
        // Skipped for a missing slot or a recycled view without a holder tag, which leaves the
        // cell's previous text and click handler.
        if (viewHolder != null && timeSlot != null) {
            final TimeSlotViewModel viewModel = new TimeSlotViewModel(viewGroup.getContext());
            viewModel.setTimeSlot(timeSlot);
            viewHolder.applyTimeSlot(viewModel);
        }

        return view;
    }

    @Override
    public CalendarDay.TimeSlot getItem(final int position) {
        // Returns null for an empty list; a non-empty list throws for an out-of-range position.
        if (CollectionUtils.isEmpty(timeSlots)) {
            return null;
        }
        return timeSlots.get(position);
    }

    public interface OnTimeSlotClickListener {
        void onTimeSlotClicked(@NonNull final CalendarDay.TimeSlot timeSlot);
    }

    public class TimeSlotViewHolder {
        private final TextView timeSlotView;

        private TimeSlotViewHolder(@NonNull final View v) {
            // The cell layout's root is cast directly, so it must be a TextView.
            this.timeSlotView = (TextView)v;
        }

        private void applyTimeSlot(@NonNull final TimeSlotViewModel viewModel) {
            timeSlotView.setText(viewModel.getTimeText());
            // The click handler is replaced on every bind so the listener gets this cell's current
            // slot; a null listener or slot makes the tap do nothing.
            timeSlotView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    if (clickListener != null && viewModel.getTimeSlot() != null) {
                        clickListener.onTimeSlotClicked(viewModel.getTimeSlot());
                    }
                }
            });
        }
    }
}
