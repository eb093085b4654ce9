/*
 * Holds a calendar event and a synced flag and derives UI values from them. The event's start and
 * end become the inherited time slot. The slot length gives a minute count placed into a localized
 * duration string, and the event plus the sync flag give a status. Call setCalendarEvent before
 * the getters: until then the status is DEFAULT.
 */
package com.freshchat.consumer.sdk.viewmodel;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.beans.CalendarDay;
import com.freshchat.consumer.sdk.beans.fragment.CalendarEventFragment;
import com.freshchat.consumer.sdk.util.CalendarEventUtils;
import com.freshchat.consumer.sdk.util.ErrorLogger;

public class CalendarEventViewModel extends TimeSlotViewModel {

  private CalendarEventFragment calendarEvent;

  private boolean synced;

  public CalendarEventViewModel(@NonNull Context context) {
    super(context);
  }

  public void setCalendarEvent(@NonNull CalendarEventFragment calendarEvent) {
    this.calendarEvent = calendarEvent;
    this.setTimeSlot(new CalendarDay.TimeSlot(calendarEvent.getStartMillis(), calendarEvent.getEndMillis()));
  }

  /**
   * Creates duration text. This is used to show the duration of the call in minutes. Acquire the
   * duration from the selected time slot and
   * construct the text to show on UI.
   *
   * @return Duration text {@link String}.
   */
  @NonNull
  public String getDurationText() {
    try {
      if (timeSlot != null) {
        String holder = getContext()
            .getString(R.string.freshchat_calendar_duration_place_holder);
        String durationRaw = getContext().getString(R.string.freshchat_calendar_duration);
        // Integer division truncates. A 45-minute slot gives 2,700,000 / 60,000 = 45, and a
        // 90-second slot gives 1.
        long duration = (timeSlot.getToMillis() - timeSlot.getFromMillis()) / DateUtils.MINUTE_IN_MILLIS;
        // Each occurrence of the placeholder text in the template is replaced by the minute count.
        // A null slot or any exception gives an empty string.
        return durationRaw.replace(holder, String.valueOf(duration));
      }
    } catch (Exception e) {
      ErrorLogger.log(e);
    }
    return "";
  }

  @NonNull
  public CalendarEventStatus getEventStatus() {
    if (calendarEvent == null) {
      return CalendarEventStatus.DEFAULT;
    }

    // A known event stays PENDING until setSynced(true). After that, CalendarEventUtils.isCreated
    // decides between CREATED and FAILED.
    if (!synced) {
      return CalendarEventStatus.PENDING;
    } else if (CalendarEventUtils.isCreated(calendarEvent)) {
      return CalendarEventStatus.CREATED;
    }
    return CalendarEventStatus.FAILED;
  }

  public void setSynced(boolean synced) {
    this.synced = synced;
  }

  public enum CalendarEventStatus {
    PENDING, CREATED, FAILED;

    /**
     * DEFAULT is the same constant as PENDING, so a missing event and an unsynced one report the
     * same value.
     */
    public static final CalendarEventStatus DEFAULT = CalendarEventStatus.PENDING;
  }
}
