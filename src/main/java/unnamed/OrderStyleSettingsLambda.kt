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
 * One function object stands in for many preference callbacks and group builders; type picks the
 * branch. Group branches create child preferences whose block is another instance of this class
 * with the matching type code, so the codes must stay in step with those call sites.
 */
class OrderStyleSettingsLambda(
    val holder: OrderStyleHolder,
    val type: Int,
) : Function1<Any?, Unit> {

    override fun invoke(obj: Any?) {
        // Codes 0, 9, 10 and 11 expect a PreferenceGroup and fill it; the rest expect a single
        // preference of a fixed class and bind it to the model. A mismatched object fails the cast
        // with ClassCastException.
        when (type) {
            0 -> {
                val preferenceGroup = obj as PreferenceGroup
                val orderStyleHolder = holder
                val preferenceBuilder = orderStyleHolder.builder
                val context = orderStyleHolder.context
                val string = context.getString(R.string.order_edit_line_color)
                // Buy group: type 12 binds the line color to buyColor and type 13 binds the
                // details color to buyTextColor.
                preferenceBuilder.addColorPreference(preferenceGroup, "KEY_BUY_COLOR", string, block = OrderStyleSettingsLambda(orderStyleHolder, 12))
                val string2 = context.getString(R.string.order_edit_details_color)
                orderStyleHolder.builder.addColorPreference(preferenceGroup, "KEY_TEXT_BUY_COLOR", string2, block = OrderStyleSettingsLambda(orderStyleHolder, 13))
            }
            1 -> {
                val switchPreference = obj as SwitchPreference
                // The current model value is set before the listener is attached, so setting the
                // initial state is not reported as a change.
                switchPreference.setChecked(holder.model.orderParams.bold)
                switchPreference.setOnPreferenceChangeListener(OrderStyleSwitchListener(holder))
            }
            2 -> {
                val switchPreference2 = obj as SwitchPreference
                switchPreference2.setChecked(holder.model.orderParams.italic)
                switchPreference2.setOnPreferenceChangeListener(OrderStyleToggleListener(holder))
            }
            3 -> {
                val editTextPreference = obj as EditTextPreference
                // Only a change listener is attached here; the starting value is passed as
                // fontSize when the preference is created under type 11.
                editTextPreference.setOnPreferenceChangeListener(OrderStylePreferenceChangeListener(editTextPreference, holder))
            }
            4 -> {
                val preference = obj as Preference
                preference.setOnPreferenceClickListener(OrderStyleResetListener(holder))
            }
            5 -> {
                val colorPreference = obj as ColorPreference
                colorPreference.setColor(holder.model.orderParams.sellColor)
                colorPreference.setOnPreferenceChangeListener(ColorPreferenceListener(holder))
            }
            6 -> {
                val colorPreference2 = obj as ColorPreference
                colorPreference2.setColor(holder.model.orderParams.textSellColor)
                colorPreference2.setOnPreferenceChangeListener(OrderSellTextColorListener(holder))
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val segmentPreference = obj as SegmentPreference<LineType>
                segmentPreference.setSelectedValue(holder.model.orderParams.lineType)
                segmentPreference.setOnPreferenceChangeListener(LineTypeListener(holder))
            }
            8 -> {
                @Suppress("UNCHECKED_CAST")
                val segmentPreference2 = obj as SegmentPreference<Width>
                segmentPreference2.setSelectedValue(holder.model.orderParams.lineWidth)
                segmentPreference2.setOnPreferenceChangeListener(WidthPreferenceListener(holder))
            }
            9 -> {
                val preferenceGroup2 = obj as PreferenceGroup
                val orderStyleHolder2 = holder
                val preferenceBuilder2 = orderStyleHolder2.builder
                val context2 = orderStyleHolder2.context
                val string3 = context2.getString(R.string.order_edit_line_color)
                // Sell group mirrors type 0 with the sell keys; types 5 and 6 bind sellColor and
                // sellTextColor.
                preferenceBuilder2.addColorPreference(preferenceGroup2, "KEY_SELL_COLOR", string3, block = OrderStyleSettingsLambda(orderStyleHolder2, 5))
                val string4 = context2.getString(R.string.order_edit_details_color)
                orderStyleHolder2.builder.addColorPreference(preferenceGroup2, "KEY_TEXT_SELL_COLOR", string4, block = OrderStyleSettingsLambda(orderStyleHolder2, 6))
            }
            10 -> {
                val preferenceGroup3 = obj as PreferenceGroup
                val orderStyleHolder3 = holder
                val preferenceBuilder3 = orderStyleHolder3.builder
                val context3 = orderStyleHolder3.context
                val string5 = context3.getString(R.string.shape_edit_style_group_line_type)
                val i = R.drawable.ic_brush_dark
                val lineTypes = LineType.values()
                // LinkedHashMap keeps the enum declaration order, so the segments appear in the
                // same order as LineType.values().
                val linkedHashMap = LinkedHashMap<LineType, Int>()
                for (lineType in lineTypes) {
                    linkedHashMap[lineType] = lineType.previewRes
                }
                preferenceBuilder3.addSegmentPreference(preferenceGroup3, "KEY_LINE_TYPE", string5, i, linkedHashMap, OrderStyleSettingsLambda(orderStyleHolder3, 7))
                val preferenceBuilder4 = orderStyleHolder3.builder
                val string6 = context3.getString(R.string.shape_edit_style_group_line_thickness)
                val widths = Width.values()
                val linkedHashMap2 = LinkedHashMap<Width, Int>()
                for (width in widths) {
                    linkedHashMap2[width] = width.previewRes
                }
                // The width segment gets 0 as its icon argument where the line type segment gets
                // ic_brush_dark.
                preferenceBuilder4.addSegmentPreference(preferenceGroup3, "KEY_LINE_WIDTH", string6, 0, linkedHashMap2, OrderStyleSettingsLambda(orderStyleHolder3, 8))
            }
            11 -> {
                val preferenceGroup4 = obj as PreferenceGroup
                val orderStyleHolder4 = holder
                val context4 = orderStyleHolder4.context
                val string7 = context4.getString(R.string.chart_edit_order_show_amount)
                orderStyleHolder4.builder.addSwitchPreferenceSimple(preferenceGroup4, "KEY_SHOW_AMOUNT", string7, R.drawable.ic_shopping_cart, block = OrderStyleSettingsLambda(orderStyleHolder4, 14))
                val string8 = context4.getString(R.string.chart_edit_order_show_total)
                orderStyleHolder4.builder.addSwitchPreferenceSimple(preferenceGroup4, "KEY_SHOW_TOTAL", string8, R.drawable.ic_total_dark, block = OrderStyleSettingsLambda(orderStyleHolder4, 15))
                val string9 = context4.getString(R.string.chart_edit_order_show_asset)
                orderStyleHolder4.builder.addSwitchPreferenceSimple(preferenceGroup4, "KEY_SHOW_ASSET", string9, R.drawable.ic_currency_usd, block = OrderStyleSettingsLambda(orderStyleHolder4, 16))
                val preferenceBuilder5 = orderStyleHolder4.builder
                // The title position preference takes a string resource id rather than a resolved
                // string, unlike the switches above.
                preferenceBuilder5.addShapeTitlePositionPreference(preferenceGroup4, "KEY_TITLE_POSITION", R.string.shape_edit_title_group_position, OrderStyleSettingsLambda(orderStyleHolder4, 17))
                val string10 = context4.getString(R.string.shape_edit_style_group_title_bold)
                orderStyleHolder4.builder.addSwitchPreferenceSimple(preferenceGroup4, "KEY_BOLD", string10, R.drawable.ic_text_bold, block = OrderStyleSettingsLambda(orderStyleHolder4, 1))
                val string11 = context4.getString(R.string.shape_edit_style_group_title_italic)
                orderStyleHolder4.builder.addSwitchPreferenceSimple(preferenceGroup4, "KEY_ITALIC", string11, R.drawable.ic_text_italic, block = OrderStyleSettingsLambda(orderStyleHolder4, 2))
                // Font size is limited to the range 7 to 30 and starts from the model's current
                // fontSize.
                orderStyleHolder4.builder.addIntegerPreferenceRes(preferenceGroup4, "KEY_FONT_SIZE", R.string.shape_edit_style_group_title_font_size, 7, 30, orderStyleHolder4.model.orderParams.fontSize, OrderStyleSettingsLambda(orderStyleHolder4, 3))
                preferenceBuilder5.addResetPreference(preferenceGroup4, R.string.chart_edit_reset_style, R.drawable.ic_reset, OrderStyleSettingsLambda(orderStyleHolder4, 4))
            }
            12 -> {
                val colorPreference3 = obj as ColorPreference
                colorPreference3.setColor(holder.model.orderParams.buyColor)
                colorPreference3.setOnPreferenceChangeListener(OrderStyleColorListener(holder))
            }
            13 -> {
                val colorPreference4 = obj as ColorPreference
                colorPreference4.setColor(holder.model.orderParams.textBuyColor)
                colorPreference4.setOnPreferenceChangeListener(OrderStyleColorListener2(holder))
            }
            14 -> {
                val switchPreference3 = obj as SwitchPreference
                switchPreference3.setChecked(holder.model.orderParams.showAmount)
                switchPreference3.setOnPreferenceChangeListener(OrderStyleAmountListener(holder))
            }
            15 -> {
                val switchPreference4 = obj as SwitchPreference
                switchPreference4.setChecked(holder.model.orderParams.showTotal)
                switchPreference4.setOnPreferenceChangeListener(OrderStylePreferenceListener(holder))
            }
            16 -> {
                val switchPreference5 = obj as SwitchPreference
                switchPreference5.setChecked(holder.model.orderParams.showAsset)
                switchPreference5.setOnPreferenceChangeListener(OrderStyleAssetListener(holder))
            }
            else -> {
                val shapeTitlePositionPreference = obj as ShapeTitlePositionPreference
                shapeTitlePositionPreference.position = holder.model.orderParams.textPosition
                // The preview is drawn as a horizontal line, the shape used for order lines.
                shapeTitlePositionPreference.shapeType = ShapeType.HORIZONTAL_LINE
                shapeTitlePositionPreference.setOnPreferenceChangeListener(ShapeTitlePositionListener(holder))
            }
        }
    }
}
