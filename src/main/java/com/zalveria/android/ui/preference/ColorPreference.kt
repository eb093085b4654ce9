/*
 * Shows a Color as a swatch in the preference row and changes it through
 * ColorPickerDialogFragment. A click opens the picker with the current value and the clearing
 * flag. The picker answers through the ColorListener methods, and both selecting and clearing end
 * in setColor. setColor asks the change listener, stores the color's int value and refreshes the
 * row. value is lateinit and is set only in setColor, so it must be set before the row is bound or
 * clicked.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.content.res.TypedArray
import android.os.Bundle
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zalveria.android.R
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import unnamed.ColorListener

class ColorPreference : Preference, ColorListener {

    /**
     * Passed to the picker as its clearing argument; a clear resets to defaultColor, and does
     * nothing while defaultColor is null.
     */
    var clearing = false
    lateinit var value: Color
    var defaultColor: Color? = null

    constructor(context: Context) : super(context) {
        widgetLayoutResource = R.layout.pref_layout_picker
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        widgetLayoutResource = R.layout.pref_layout_picker
    }

    fun setColor(color: Color) {
        // The isInitialized check lets the first call through; after that, setting the same color
        // again does nothing.
        if (!this::value.isInitialized || value != color) {
            // If the listener returns false, the value, the stored int and the view all stay as
            // they were.
            val preferenceChanged = callChangeListener(color)
            if (preferenceChanged) {
                value = color
                persistInt(value.value)
                notifyChanged()
            }
        }
    }

    override fun onColorPickerDismissed() {
    }

    override fun onColorCleared() {
        //Reset to default color
        defaultColor?.let { setColor(it) }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        //Display color on view
        val colorView = holder.findViewById(R.id.picker_view)
        // Throws if value was never set.
        colorView.setBackgroundColor(value.value)
    }

    override fun onClick() {
        super.onClick()
        val selected = value
        // Copied into locals because inside the apply block below the receiver is the fragment,
        // not this preference.
        val clearing = this.clearing
        //Use the ColorPickerFragment
        val pickerFragment = ColorPickerDialogFragment().apply {
            val args = Bundle()

            args.putParcelable("selected", selected)
            args.putBoolean("clearing", clearing)

            arguments = args
            listener = this@ColorPreference
        }

        // Requires the preference's context to be an AppCompatActivity; the key in the tag keeps
        // pickers for different color preferences apart.
        val activity = context as AppCompatActivity
        pickerFragment.show(activity.supportFragmentManager, "color_$key")
    }

    override fun onColorSelected(color: Color) {
        setColor(color)
    }

    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getInt(index, 0)
    }
}
