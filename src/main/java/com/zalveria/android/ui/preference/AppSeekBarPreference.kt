/*
 * Extends the library SeekBarPreference, created from code through its single Context constructor,
 * and changes only view layout after the superclass has bound the row.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import androidx.preference.PreferenceViewHolder
import androidx.preference.R
import androidx.preference.SeekBarPreference
import com.zalveria.android.util.dpToPx

class AppSeekBarPreference(context: Context) : SeekBarPreference(context) {
    // Adds a start margin to the value text and removes the horizontal padding of its parent row
    override fun onBindViewHolder(view: PreferenceViewHolder) {
        super.onBindViewHolder(view)
        // super must bind first so the value label exists; both casts throw if the library layout
        // lacks seekbar_value or gives it non-LinearLayout params.
        val textView = view.findViewById(R.id.seekbar_value) as TextView
        val margins = textView.layoutParams as LinearLayout.LayoutParams
        // 16 dp is converted to pixels and truncated by toInt, so any fractional pixel is dropped.
        margins.marginStart = 16f.dpToPx(textView.context).toInt()
        val linearLayout = textView.parent as LinearLayout
        // Only start and end padding are zeroed; top and bottom are passed back unchanged.
        linearLayout.setPaddingRelative(
            0,
            linearLayout.paddingTop,
            0,
            linearLayout.paddingBottom
        )
        // The margin was edited in place on the existing params object, so a layout pass is
        // requested to apply it.
        linearLayout.requestLayout()
    }
}
