/*
 * Builds and wires the order style settings screen, with one class whose type code picks a step.
 * Group codes 0, 9, 10 and 11 add preferences to a PreferenceGroup through holder.builder, passing
 * new instances with other codes as each preference's setup block. Those item codes then seed the
 * new preference from holder.model.orderParams and attach a listener bound to the same holder.
 * Every step reads and writes through that one shared holder, and the instances keep no state
 * besides it and their code.
 */
package unnamed

import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.model.enums.LineType
import com.zalveria.android.model.enums.Width
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.android.ui.preference.ShapeTitlePositionPreference

/**
 * type must match what invoke is given: each branch casts its argument with as, so a wrong pairing
 * throws ClassCastException.
 */
class OrderStyleSettingsLambda(
    val holder: OrderStyleHolder,
    val type: Int,
) : Function1<Any?, Unit> {

    /**
     * Codes 0 to 16 have their own branches; code 17, and any other unlisted code, falls to the
     * else branch for the title position preference.
     */
    override fun invoke(preferenceOrGroup: Any?) {
        when (type) {
            // Buy colors group: adds the line color and details color pickers, which codes 12 and
            // 13 then set up.
            0 -> {
                val preferenceGroup = preferenceOrGroup as PreferenceGroup
                val preferenceBuilder = holder.builder
                val context = holder.context
                val lineColorTitle = context.getString(R.string.order_edit_line_color)
                // These titles are the same ones the sell group in code 9 uses; only the keys and
                // the setup codes tell the two groups apart.
                preferenceBuilder.addColorPreference(preferenceGroup, "KEY_BUY_COLOR", lineColorTitle, block = OrderStyleSettingsLambda(holder, 12))
                val detailsColorTitle = context.getString(R.string.order_edit_details_color)
                holder.builder.addColorPreference(preferenceGroup, "KEY_TEXT_BUY_COLOR", detailsColorTitle, block = OrderStyleSettingsLambda(holder, 13))
            }
            // Codes 1, 2 and 14 to 16 are the switches that code 11 adds; each one shows a single
            // boolean from orderParams and gets its own change listener.
            1 -> {
                val switchPreference = preferenceOrGroup as SwitchPreference
                switchPreference.setChecked(holder.model.orderParams.bold)
                switchPreference.setOnPreferenceChangeListener(OrderStyleSwitchListener(holder))
            }
            2 -> {
                val switchPreference = preferenceOrGroup as SwitchPreference
                switchPreference.setChecked(holder.model.orderParams.italic)
                switchPreference.setOnPreferenceChangeListener(OrderStyleToggleListener(holder))
            }
            // No value is set here, because code 11 passes orderParams.fontSize when it creates
            // this field.
            3 -> {
                val editTextPreference = preferenceOrGroup as EditTextPreference
                editTextPreference.setOnPreferenceChangeListener(OrderStylePreferenceChangeListener(editTextPreference, holder))
            }
            // The reset entry acts on clicks, not on value changes, so it gets a click listener
            // instead of a change listener.
            4 -> {
                val preference = preferenceOrGroup as Preference
                preference.setOnPreferenceClickListener(OrderStyleResetListener(holder))
            }
            // Codes 5 and 6 are the sell pickers from code 9, the counterparts of buy codes 12 and
            // 13, reading sellColor and textSellColor.
            5 -> {
                val colorPreference = preferenceOrGroup as ColorPreference
                colorPreference.setColor(holder.model.orderParams.sellColor)
                colorPreference.setOnPreferenceChangeListener(ColorPreferenceListener(holder))
            }
            6 -> {
                val colorPreference = preferenceOrGroup as ColorPreference
                colorPreference.setColor(holder.model.orderParams.textSellColor)
                colorPreference.setOnPreferenceChangeListener(OrderSellTextColorListener(holder))
            }
            7 -> {
                // The cast checks only SegmentPreference at runtime; the LineType element type is
                // unchecked, so code 10 must build this preference from LineType values.
                @Suppress("UNCHECKED_CAST")
                val segmentPreference = preferenceOrGroup as SegmentPreference<LineType>
                segmentPreference.setSelectedValue(holder.model.orderParams.lineType)
                segmentPreference.setOnPreferenceChangeListener(LineTypeListener(holder))
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val segmentPreference = preferenceOrGroup as SegmentPreference<Width>
                segmentPreference.setSelectedValue(holder.model.orderParams.lineWidth)
                segmentPreference.setOnPreferenceChangeListener(WidthPreferenceListener(holder))
            }
            // Sell colors group, the counterpart of code 0, wiring codes 5 and 6 under the sell
            // keys.
            9 -> {
                val preferenceGroup = preferenceOrGroup as PreferenceGroup
                val preferenceBuilder = holder.builder
                val context = holder.context
                val lineColorTitle = context.getString(R.string.order_edit_line_color)
                preferenceBuilder.addColorPreference(preferenceGroup, "KEY_SELL_COLOR", lineColorTitle, block = OrderStyleSettingsLambda(holder, 5))
                val detailsColorTitle = context.getString(R.string.order_edit_details_color)
                holder.builder.addColorPreference(preferenceGroup, "KEY_TEXT_SELL_COLOR", detailsColorTitle, block = OrderStyleSettingsLambda(holder, 6))
            }
            // Line style group: adds a line type control and a line width segment control, which
            // codes 7 and 8 configure.
            10 -> {
                val preferenceGroup = preferenceOrGroup as PreferenceGroup
                val preferenceBuilder = holder.builder
                val context = holder.context
                val lineTypeTitle = context.getString(R.string.shape_edit_style_group_line_type)
                val lineTypes = LineType.values()
                // A LinkedHashMap keeps the order that values() returns, so each option stays in
                // enum declaration order, mapped to its previewRes image.
                val lineTypePreviews = LinkedHashMap<LineType, Int>()
                for (lineType in lineTypes) {
                    lineTypePreviews[lineType] = lineType.previewRes
                }
                preferenceBuilder.addSegmentPreference(preferenceGroup, "KEY_LINE_TYPE", lineTypeTitle, R.drawable.ic_brush_dark, lineTypePreviews, OrderStyleSettingsLambda(holder, 7))
                val lineWidthTitle = context.getString(R.string.shape_edit_style_group_line_thickness)
                val widths = Width.values()
                val widthPreviews = LinkedHashMap<Width, Int>()
                for (width in widths) {
                    widthPreviews[width] = width.previewRes
                }
                holder.builder.addSegmentPreference(preferenceGroup, "KEY_LINE_WIDTH", lineWidthTitle, 0, widthPreviews, OrderStyleSettingsLambda(holder, 8))
            }
            // Text group: adds the amount, total and asset switches, the title position picker,
            // the bold and italic switches, the font size field and a reset entry, in that order.
            11 -> {
                val preferenceGroup = preferenceOrGroup as PreferenceGroup
                val context = holder.context
                val showAmountTitle = context.getString(R.string.chart_edit_order_show_amount)
                // Each block is a fresh instance with its own code, so all the switches share the
                // holder but nothing else.
                holder.builder.addSwitchPreferenceSimple(preferenceGroup, "KEY_SHOW_AMOUNT", showAmountTitle, R.drawable.ic_shopping_cart, block = OrderStyleSettingsLambda(holder, 14))
                val showTotalTitle = context.getString(R.string.chart_edit_order_show_total)
                holder.builder.addSwitchPreferenceSimple(preferenceGroup, "KEY_SHOW_TOTAL", showTotalTitle, R.drawable.ic_total_dark, block = OrderStyleSettingsLambda(holder, 15))
                val showAssetTitle = context.getString(R.string.chart_edit_order_show_asset)
                holder.builder.addSwitchPreferenceSimple(preferenceGroup, "KEY_SHOW_ASSET", showAssetTitle, R.drawable.ic_currency_usd, block = OrderStyleSettingsLambda(holder, 16))
                val preferenceBuilder = holder.builder
                // This preference takes its title as a resource id, while the switches above first
                // resolve their strings from context.
                preferenceBuilder.addShapeTitlePositionPreference(preferenceGroup, "KEY_TITLE_POSITION", R.string.shape_edit_title_group_position, OrderStyleSettingsLambda(holder, 17))
                val boldTitle = context.getString(R.string.shape_edit_style_group_title_bold)
                holder.builder.addSwitchPreferenceSimple(preferenceGroup, "KEY_BOLD", boldTitle, R.drawable.ic_text_bold, block = OrderStyleSettingsLambda(holder, 1))
                val italicTitle = context.getString(R.string.shape_edit_style_group_title_italic)
                holder.builder.addSwitchPreferenceSimple(preferenceGroup, "KEY_ITALIC", italicTitle, R.drawable.ic_text_italic, block = OrderStyleSettingsLambda(holder, 2))
                holder.builder.addIntegerPreferenceRes(preferenceGroup, "KEY_FONT_SIZE", R.string.shape_edit_style_group_title_font_size, 7, 30, holder.model.orderParams.fontSize, OrderStyleSettingsLambda(holder, 3))
                preferenceBuilder.addResetPreference(preferenceGroup, R.string.chart_edit_reset_style, R.drawable.ic_reset, OrderStyleSettingsLambda(holder, 4))
            }
            // Buy line color picker from code 0, seeded with orderParams.buyColor before its
            // listener is attached.
            12 -> {
                val colorPreference = preferenceOrGroup as ColorPreference
                colorPreference.setColor(holder.model.orderParams.buyColor)
                colorPreference.setOnPreferenceChangeListener(OrderStyleColorListener(holder))
            }
            13 -> {
                val colorPreference = preferenceOrGroup as ColorPreference
                colorPreference.setColor(holder.model.orderParams.textBuyColor)
                colorPreference.setOnPreferenceChangeListener(OrderStyleColorListener2(holder))
            }
            14 -> {
                val switchPreference = preferenceOrGroup as SwitchPreference
                switchPreference.setChecked(holder.model.orderParams.showAmount)
                switchPreference.setOnPreferenceChangeListener(OrderStyleAmountListener(holder))
            }
            15 -> {
                val switchPreference = preferenceOrGroup as SwitchPreference
                switchPreference.setChecked(holder.model.orderParams.showTotal)
                switchPreference.setOnPreferenceChangeListener(OrderStylePreferenceListener(holder))
            }
            16 -> {
                val switchPreference = preferenceOrGroup as SwitchPreference
                switchPreference.setChecked(holder.model.orderParams.showAsset)
                switchPreference.setOnPreferenceChangeListener(OrderStyleAssetListener(holder))
            }
            else -> {
                // Title position picker from code 11: it shows orderParams.textPosition and is
                // given the HORIZONTAL_LINE shape type before the listener is attached.
                val shapeTitlePositionPreference = preferenceOrGroup as ShapeTitlePositionPreference
                shapeTitlePositionPreference.position = holder.model.orderParams.textPosition
                shapeTitlePositionPreference.shapeType = ShapeType.HORIZONTAL_LINE
                shapeTitlePositionPreference.setOnPreferenceChangeListener(ShapeTitlePositionListener(holder))
            }
        }
    }
}
