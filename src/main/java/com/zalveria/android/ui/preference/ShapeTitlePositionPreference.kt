/*
 * Shows a preview image of the current title position for a given shape type and lets the user
 * pick a new one in a dialog. A pick goes through setShapeTitlePosition, which asks the change
 * listener and then persists the position's ordinal. Both position and shapeType must be set
 * before the preference is bound or clicked.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zalveria.android.R
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment
import unnamed.ShapeType

class ShapeTitlePositionPreference(context: Context) : Preference(context) {

    var position: ShapeTitlePosition? = null
    lateinit var shapeType: ShapeType

    fun setShapeTitlePosition(value: ShapeTitlePosition) {
        // Nothing happens when the value is unchanged or the listener rejects it.
        if (position != value && callChangeListener(value)) {
            position = value
            // The enum ordinal is stored, so reordering ShapeTitlePosition changes what stored
            // numbers mean.
            persistInt(value.ordinal)
            notifyChanged()
        }
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)
        val pickerView = holder.findViewById(R.id.picker_view) as ImageView

        // preview orientation depends on the declaration order of the shape types
        val iconRes: Number? = when (shapeType.ordinal) {
            1 -> position!!.previewHorizontalRes
            2 -> position!!.previewVerticalRes
            3, 4 -> position!!.previewHorizontalRes
            else -> error("Unsupported shape type $shapeType")
        }

        if (iconRes != null) {
            pickerView.setImageResource(iconRes.toInt())
            return
        } else
            throw IllegalArgumentException("Unexpected icon type $shapeType for shape title position $position")
    }

    override fun onClick() {
        super.onClick()

        ShapeTitlePositionPickerDialogFragment
            .newInstance(
                position,
                shapeType
            ) {
                setShapeTitlePosition(it)
            }
            .show((context as AppCompatActivity).supportFragmentManager, null)
    }
}
