/*
 * Lets the user pick a date for a DatePickerPreference. It builds a DatePicker set to the
 * preference's calendar date. On a positive close it writes the picked year, month and day back
 * into that calendar, leaving the time of day as it was, and passes the millis to the change
 * listener.
 */
package com.zalveria.android.ui.preference

import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceDialogFragmentCompat
import com.zalveria.android.util.extensions.dayOfMonth
import com.zalveria.android.util.extensions.month
import com.zalveria.android.util.extensions.year

class DatePickerPreferenceDialog : PreferenceDialogFragmentCompat() {

    /**
     * Set in onPrepareDialogBuilder and read in onDialogClosed; both return early when the
     * preference is not a DatePickerPreference.
     */
    lateinit var datePicker: DatePicker

    override fun onPrepareDialogBuilder(builder: AlertDialog.Builder) {
        super.onPrepareDialogBuilder(builder)
        val preference = preference as? DatePickerPreference ?: return
        val calendar = preference.calendar

        datePicker = DatePicker(context, null)
        datePicker.init(calendar.year, calendar.month, calendar.dayOfMonth, null)

        builder.setView(datePicker)
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            val preference = preference as? DatePickerPreference ?: return
            val calendar = preference.calendar

            calendar.year = datePicker.year
            calendar.month = datePicker.month
            calendar.dayOfMonth = datePicker.dayOfMonth

            // The calendar is already changed before the listener runs, whatever it returns.
            preference.callChangeListener(calendar.timeInMillis)
        }
    }
}
