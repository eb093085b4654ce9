/*
 * Shows a row of image buttons, one per entry of iconResByValue, and tracks which value is
 * selected. Each bind clears the container and inflates one item per map entry from itemLayoutRes,
 * which XML can override. A click stores the value, triggers a rebind and then passes the value to
 * the change listener.
 */
package com.zalveria.android.ui.preference

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.preference.Preference
import androidx.preference.PreferenceViewHolder
import com.zalveria.android.R

class SegmentPreference<T : Any> : Preference {

    private var selectedValue: T? = null
    /**
     * Insertion order sets the left-to-right order of the buttons, and a repeated key replaces the
     * earlier icon. Edits take effect at the next bind, which callers can force with the public
     * notifyChanged.
     */
    val iconResByValue = LinkedHashMap<T, Int>()
    // to inflate each item
    @LayoutRes
    private var itemLayoutRes: Int = R.layout.pref_layout_segment_image_button
    private val itemLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )

    init {
        widgetLayoutResource = R.layout.pref_layout_segment
    }

    constructor(context: Context) : super(context) {
        applyAttributes()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        applyAttributes(attrs)
    }

    /**
     * Made public so outside code can trigger a rebind after changing iconResByValue.
     */
    public override fun notifyChanged() = super.notifyChanged()

    fun setSelectedValue(value: T) {
        this.selectedValue = value
        notifyChanged()
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder) {
        super.onBindViewHolder(holder)

        val container = holder.findViewById(R.id.container) as LinearLayout
        // Items are rebuilt from scratch on every bind, so buttons from an earlier bind do not
        // pile up.
        container.removeAllViews()

        iconResByValue.forEach { (itemValue, iconRes) ->
            val itemView = LayoutInflater.from(container.context).inflate(itemLayoutRes, null, false)
            // the item layout is either the button itself or a group holding it as first child
            val button = when (itemView) {
                is ImageButton -> itemView
                is ViewGroup -> itemView.getChildAt(0) as? ImageButton ?: return
                else -> return
            }

            button.setImageResource(iconRes)
            // Exactly one button is marked selected when selectedValue equals one of the keys, and
            // none while it is still null.
            button.isSelected = itemValue == selectedValue
            button.setOnClickListener {
                setSelectedValue(itemValue)
                // The selection is already applied when the listener runs, and its return value is
                // not used.
                callChangeListener(itemValue)
            }
            container.addView(itemView, itemLayoutParams)
        }
    }

    private fun applyAttributes(attrs: AttributeSet? = null) {
        val attrsList = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.SegmentPreference, 0, 0
        )
        try {
            // When the attribute is absent, or attrs is null from the one-argument constructor,
            // the current default layout is kept.
            itemLayoutRes = attrsList.getResourceId(
                R.styleable.SegmentPreference_segmentItemLayout,
                itemLayoutRes
            )
        } finally {
            attrsList.recycle()
        }
    }
}
