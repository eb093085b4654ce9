/*
 * This dialog fragment shows a 24-hour time picker starting at the current time. When a time is
 * set, it forwards hour and minute to the hosting activity if that activity implements
 * TimePickedListener, then records an analytics event. A configuration change hides the keyboard
 * and dismisses the dialog.
 */
package com.freshchat.consumer.sdk.ui;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.freshchat.consumer.sdk.R;
import com.freshchat.consumer.sdk.common.SystemBarUtils;
import com.freshchat.consumer.sdk.util.AnalyticsTracker;

import java.util.Calendar;

public class TimePickerFragment extends DialogFragment implements TimePickerDialog.OnTimeSetListener {

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        SystemBarUtils.hideKeyboard(getContext(), getView());
        dismiss();
    }


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The initial hour (0–23) and minute come from the device's current local time. The final
        // true argument selects the 24-hour view.
        final Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        return new TimePickerDialog(getActivity(), R.style.FreshchatTimePickerDialogTheme,
                this, hour, minute, true);
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        final FragmentActivity activity = getActivity();
        // If the fragment has no activity, or the activity does not implement the listener, the
        // time is dropped. The analytics call still runs in either case.
        if (activity != null && activity instanceof TimePickedListener) {
            ((TimePickedListener) activity).onTimeSelected(view, hourOfDay, minute);
        }
        AnalyticsTracker.trackTimePicked(getContext());
    }

    /**
     * The host activity implements this to receive the chosen time, with hourOfDay in the range
     * 0–23.
     */
    public interface TimePickedListener {
        void onTimeSelected(TimePicker view, int hourOfDay,
                            int minute);
    }

}
