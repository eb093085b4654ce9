/*
 * Wraps the platform TimePickerDialog in a DialogFragment, starting at the hour and minute of a
 * Calendar held as a fragment argument. newInstance sets that argument and the listener. On
 * confirm, the chosen hour and minute are written into the Calendar, which is then passed to
 * positiveButtonListener. Restored instances dismiss themselves in onCreate, since the listener
 * field does not survive recreation.
 */
package com.zalveria.android.util.datepicker

import android.app.Dialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.hourOfDay
import com.zalveria.android.util.extensions.minute
import java.util.Calendar

class TimePickerDialogFragment : DialogFragment() {

    private var calendar: Calendar by RequiredArgument
    var positiveButtonListener: ((Calendar) -> Unit)? = null

    companion object {

        fun newInstance(
            calendar: Calendar,
            listener: ((Calendar) -> Unit)? = null
        ): TimePickerDialogFragment =
            TimePickerDialogFragment().apply {
                this.calendar = calendar
                positiveButtonListener = listener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return TimePickerDialog(
            requireContext(),
            R.style.NewDialogTheme,
            { _, hour, minuteOfHour ->
                positiveButtonListener?.let {
                    calendar.apply {
                        hourOfDay = hour
                        minute = minuteOfHour
                        it(this)
                    }
                }
            },
            calendar.hourOfDay,
            calendar.minute,
            DateFormat.is24HourFormat(requireContext())
        )
    }

}
