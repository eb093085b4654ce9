/*
 * Shows an AlertDialog that wraps a DatePicker, seeded from a Calendar and optional min/max dates
 * held as fragment arguments through delegates. newInstance sets those arguments before the dialog
 * is built. Pressing OK writes the picked year, month and day into the Calendar and hands it to
 * positiveButtonListener, while cancel does nothing. The listener is a plain field that recreation
 * would lose, so onCreate dismisses any restored instance.
 */
package com.zalveria.android.util.datepicker

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.widget.DatePicker
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.zalveria.android.R
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.extensions.dayOfMonth
import com.zalveria.android.util.extensions.month
import com.zalveria.android.util.extensions.year
import java.util.Calendar
import java.util.Date

class DatePickerDialogFragment : DialogFragment() {

    private var calendar: Calendar by RequiredArgument
    private var minDate: Date? by NullableArgument
    private var maxDate: Date? by NullableArgument
    private lateinit var datePicker: DatePicker

    var positiveButtonListener: ((Calendar) -> Unit)? = null

    companion object {
        fun newInstance(
            calendar: Calendar,
            minDate: Date? = null,
            maxDate: Date? = null,
            listener: ((Calendar) -> Unit)? = null
        ): DatePickerDialogFragment =
            DatePickerDialogFragment().apply {
                this.calendar = calendar
                this.minDate = minDate
                this.maxDate = maxDate
                positiveButtonListener = listener
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null state means the system recreated the fragment, and by then the listener
        // passed to newInstance is gone.
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())

        datePicker = DatePicker(context, null).apply {
            init(calendar.year, calendar.month, calendar.dayOfMonth, null)
            // Bounds are passed as epoch milliseconds. When a bound is null, the picker keeps its
            // own default range.
            this@DatePickerDialogFragment.minDate?.let { minDate = it.time }
            this@DatePickerDialogFragment.maxDate?.let { maxDate = it.time }
        }

        builder.setView(datePicker)
            .setPositiveButton(R.string.ok) { dialogInterface: DialogInterface, _: Int ->
                positiveButtonListener?.let {
                    // The picker values are read only when OK is pressed and a listener is set.
                    // With no listener the Calendar is left untouched.
                    calendar.apply {
                        year = datePicker.year
                        month = datePicker.month
                        dayOfMonth = datePicker.dayOfMonth
                        it(this)
                    }
                }
            }
            .setNegativeButton(android.R.string.cancel) { _: DialogInterface, _: Int -> }

        return builder.create()
    }

}
