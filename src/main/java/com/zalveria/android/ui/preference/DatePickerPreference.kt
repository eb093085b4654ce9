/*
 * Keeps a date and a time in one Calendar. The title shows the date and a button in the widget
 * shows the time. DatePickerPreferenceDialog edits the date and a TimePickerDialogFragment edits
 * the time; both hand the new millis to callChangeListener. onAttached finds a time picker that
 * outlived its listener by its key-based tag and connects it again.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.DialogPreference
import androidx.preference.PreferenceViewHolder
import com.zalveria.android.R
import com.zalveria.android.util.datepicker.TimePickerDialogFragment
import java.text.DateFormat
import java.util.Calendar
import java.util.Date

class DatePickerPreference(context: Context, attrs: AttributeSet) : DialogPreference(context, attrs) {

    /**
     * Shared with DatePickerPreferenceDialog, which reads and writes its fields directly.
     */
    val calendar: Calendar = Calendar.getInstance()
    private val dateFormat: DateFormat = DateFormat.getDateInstance()
    private val timeFormat: DateFormat = DateFormat.getTimeInstance(DateFormat.SHORT)
    /**
     * The calendar takes the new time whatever callChangeListener returns.
     */
    private val timePickerListener: (Long) -> Unit = { timeInMillis ->
        calendar.timeInMillis = timeInMillis
        callChangeListener(calendar.timeInMillis)
    }

    init {
        widgetLayoutResource = R.layout.pref_layout_date_time_picker
    }

    override fun onAttached() {
        super.onAttached()
        val activity = context as AppCompatActivity
        val fragmentManager = activity.supportFragmentManager
        // A picker restored after recreation no longer has its lambda; the same key-based tag used
        // when showing it finds it, and its positive button is wired to timePickerListener again.
        val timePickerDialog = fragmentManager.findFragmentByTag(
            "com.zalveria.android.ui.preference.TIME_PICKER_TAG" + key
        ) as? TimePickerDialogFragment
        timePickerDialog?.positiveButtonListener = { timePickerListener(it.timeInMillis) }
    }

    override fun onSetInitialValue(defaultValue: Any?) {
        // defaultValue is used only when it is a Long; otherwise the persisted value is used, or 0
        // when none is stored.
        val value = (defaultValue as? Long) ?: getPersistedLong(0)
        calendar.timeInMillis = value
        title = dateFormat.format(Date(calendar.timeInMillis))
    }

    override fun setDefaultValue(defaultValue: Any) {
        super.setDefaultValue(defaultValue)

        // Throws ClassCastException unless the default is a Long.
        calendar.timeInMillis = defaultValue as Long
        title = dateFormat.format(Date(calendar.timeInMillis))
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val timePickerButton = holder.findViewById(R.id.text_view_time) as TextView
        timePickerButton.text = timeFormat.format(Date(calendar.timeInMillis))
        // Each bind sets a fresh click listener and shows the time the calendar holds at that
        // moment.
        timePickerButton.setOnClickListener { context.showTimePickerDialogFragment(timePickerButton, key, timePickerListener) }
    }

    // The time picker opens on the preference's calendar, under the tag onAttached looks for.
    private fun Context.showTimePickerDialogFragment(view: TextView, key: String, listener: (Long) -> Unit) {
        TimePickerDialogFragment.newInstance(calendar) { listener(it.timeInMillis) }
            .show((view.context as AppCompatActivity).supportFragmentManager, "com.zalveria.android.ui.preference.TIME_PICKER_TAG" + key)
    }
}
