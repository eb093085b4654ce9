/*
 * Shows a SwitchMaterial in the row's widget area, with its state taken from the checked field.
 * Each bind copies checked into the switch and attaches checkedChangeListener. switchView exposes
 * the last bound switch and can be set only here.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.widget.CompoundButton
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.zalveria.android.R

class ExtendedSwitchPreference : Preference {

    var checked: Boolean = false
    var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null
    var switchView: SwitchMaterial? = null
        private set

    constructor(context: Context) : super(context) {
        widgetLayoutResource = R.layout.pref_layout_switch
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        widgetLayoutResource = R.layout.pref_layout_switch
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        widgetLayoutResource = R.layout.pref_layout_switch
    }

    /**
     * Reads the XML default as an int, with 0 when absent.
     */
    override fun onGetDefaultValue(a: TypedArray, index: Int): Any? {
        return a.getInt(index, 0)
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        // A layout without switch_view makes this cast throw.
        switchView = holder.findViewById(R.id.switch_view) as SwitchMaterial
        if (switchView != null) {
            // Rows are recycled, so the listener is removed before setChecked; otherwise restoring
            // the bound state would fire the listener left from an earlier bind.
            switchView!!.setOnCheckedChangeListener(null)
            switchView!!.setChecked(checked)
            switchView!!.setOnCheckedChangeListener(checkedChangeListener)
        }
    }
}
