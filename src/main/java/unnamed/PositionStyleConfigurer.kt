/*
 * Fills and binds the position-style preference screen, with one instance per block selected by
 * step. Steps 0 and 7 add preferences to a group through screen.builder. Each preference they add
 * gets a new configurer as its block, with its own step: 8 to 11 under step 0, and 1 to 6 and 12
 * to 15 under step 7. Those later steps cast the preference to its concrete type, load its current
 * value from screen.model.positionParams and attach a change or click listener that also receives
 * screen. Every nested instance shares the same screen, so every block reads the same
 * positionParams.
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
 * Блоки настройки preference-экрана стиля позиции.
 *
 * [step] выбирает блок: 0 и 7 заполняют группы, остальные настраивают
 * отдельный preference и вешают на него обработчик.
 */
class PositionStyleConfigurer(
    private val screen: PositionStylePreferences,
    private val step: Int
) : (Preference) -> Unit {

    override fun invoke(preference: Preference) {
        // Each branch casts preference with as, so a preference of another type throws
        // ClassCastException; the else branch serves step 15 and also any step not listed.
        when (step) {
            0 -> {
                // Style group: the long and short colours, then line type and line width as
                // segment pickers, added in this order.
                val group = preference as PreferenceGroup
                val activity = screen.activity
                // KEY_BUY_COLOR is bound to longColor by step 8, and KEY_SELL_COLOR to shortColor
                // by step 9.
                screen.builder.addColorPreference(
                    group,
                    "KEY_BUY_COLOR",
                    activity.getString(R.string.position_edit_long_color),
                    block = PositionStyleConfigurer(screen, 8)
                )
                screen.builder.addColorPreference(
                    group,
                    "KEY_SELL_COLOR",
                    activity.getString(R.string.position_edit_short_color),
                    block = PositionStyleConfigurer(screen, 9)
                )
                val lineTypeTitle = activity.getString(R.string.shape_edit_style_group_line_type)
                // LinkedHashMap keeps the enum declaration order, so the segments appear in the
                // order LineType lists its entries, each mapped to its preview drawable.
                val lineTypes = LinkedHashMap<LineType, Int>()
                for (lineType in LineType.entries.toTypedArray()) {
                    lineTypes[lineType] = lineType.previewRes
                }
                screen.builder.addSegmentPreference(
                    group,
                    "KEY_LINE_TYPE",
                    lineTypeTitle,
                    R.drawable.ic_brush_dark,
                    lineTypes,
                    PositionStyleConfigurer(screen, 10)
                )
                val lineWidthTitle = activity.getString(R.string.shape_edit_style_group_line_thickness)
                val lineWidths = LinkedHashMap<Width, Int>()
                // Same ordered-map pattern for Width, with each entry's preview drawable as the
                // value.
                for (width in Width.entries.toTypedArray()) {
                    lineWidths[width] = width.previewRes
                }
                // 0 is passed where the line type picker passes ic_brush_dark.
                screen.builder.addSegmentPreference(
                    group,
                    "KEY_LINE_WIDTH",
                    lineWidthTitle,
                    0,
                    lineWidths,
                    PositionStyleConfigurer(screen, 11)
                )
            }

            1 -> {
                // A bare as statement smart-casts preference for the following lines; both title
                // pickers use the horizontal-line shape and differ only in the positionParams
                // field and the listener.
                preference as ShapeTitlePositionPreference
                preference.position = screen.model.positionParams.amountPosition
                preference.shapeType = ShapeType.HORIZONTAL_LINE
                preference.onPreferenceChangeListener = AmountTitlePositionListener(screen)
            }

            2 -> {
                preference as ShapeTitlePositionPreference
                preference.position = screen.model.positionParams.pnlPosition
                preference.shapeType = ShapeType.HORIZONTAL_LINE
                preference.onPreferenceChangeListener = PositionShapeTitleListener(screen)
            }

            // The bold and italic switches are loaded from positionParams and get separate
            // listeners.
            3 -> {
                preference as SwitchPreference
                preference.isChecked = screen.model.positionParams.bold
                preference.onPreferenceChangeListener = PositionStyleChangeListener2(screen)
            }

            4 -> {
                preference as SwitchPreference
                preference.isChecked = screen.model.positionParams.italic
                preference.onPreferenceChangeListener = PositionStyleChangeListener3(screen)
            }

            5 -> {
                preference as EditTextPreference
                // Unlike the other steps, no value is loaded here; the listener receives the
                // EditTextPreference itself as well as screen.
                preference.onPreferenceChangeListener = PositionStyleChangeListener4(preference, screen)
            }

            // Only a click listener is set; the reset row holds no value.
            6 -> preference.onPreferenceClickListener = ResetStylePreferenceClickListener(screen)

            7 -> {
                // Title group: four visibility switches, the amount and PnL title positions, bold,
                // italic, font size and a reset row, in that order.
                val group = preference as PreferenceGroup
                val activity = screen.activity
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_SHOW_AMOUNT",
                    activity.getString(R.string.chart_edit_order_show_amount),
                    R.drawable.ic_shopping_cart,
                    PositionStyleConfigurer(screen, 12)
                )
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_SHOW_PNL",
                    activity.getString(R.string.chart_edit_position_show_pnl),
                    R.drawable.ic_plus_minus,
                    PositionStyleConfigurer(screen, 13)
                )
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_SHOW_ASSET",
                    activity.getString(R.string.chart_edit_order_show_asset),
                    R.drawable.ic_currency_usd,
                    PositionStyleConfigurer(screen, 14)
                )
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_SHOW_PERCENT",
                    activity.getString(R.string.chart_edit_position_show_percent),
                    R.drawable.baseline_percent_24,
                    PositionStyleConfigurer(screen, 15)
                )
                val titleBuilder = screen.builder
                // titleBuilder is the same object as screen.builder.
                titleBuilder.addShapeTitlePositionPreference(
                    group,
                    "KEY_TITLE_AMOUNT_POSITION",
                    R.string.shape_edit_title_group_amount_position,
                    PositionStyleConfigurer(screen, 1)
                )
                titleBuilder.addShapeTitlePositionPreference(
                    group,
                    "KEY_TITLE_PNL_POSITION",
                    R.string.shape_edit_title_group_pnl_position,
                    PositionStyleConfigurer(screen, 2)
                )
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_BOLD",
                    activity.getString(R.string.shape_edit_style_group_title_bold),
                    R.drawable.ic_text_bold,
                    PositionStyleConfigurer(screen, 3)
                )
                screen.builder.addSwitchPreferenceSimple(
                    group,
                    "KEY_ITALIC",
                    activity.getString(R.string.shape_edit_style_group_title_italic),
                    R.drawable.ic_text_italic,
                    PositionStyleConfigurer(screen, 4)
                )
                // 7, 30 and the current fontSize are handed to the builder here, which is why step
                // 5 only attaches a listener.
                screen.builder.addIntegerPreferenceRes(
                    group,
                    "KEY_FONT_SIZE",
                    R.string.shape_edit_style_group_title_font_size,
                    7,
                    30,
                    screen.model.positionParams.fontSize,
                    PositionStyleConfigurer(screen, 5)
                )
                titleBuilder.addResetPreference(
                    group,
                    R.string.chart_edit_reset_style,
                    R.drawable.ic_reset,
                    PositionStyleConfigurer(screen, 6)
                )
            }

            8 -> {
                preference as ColorPreference
                // The value is set before the listener is attached, so loading it cannot reach the
                // new listener.
                preference.setColor(screen.model.positionParams.longColor)
                preference.onPreferenceChangeListener = BuyColorChangeListener(screen)
            }

            9 -> {
                preference as ColorPreference
                preference.setColor(screen.model.positionParams.shortColor)
                preference.onPreferenceChangeListener = SellColorChangeListener(screen)
            }

            10 -> {
                // Generics are erased, so the cast checks only SegmentPreference; a segment of
                // another value type would not fail at this line.
                @Suppress("UNCHECKED_CAST")
                (preference as SegmentPreference<LineType>).setSelectedValue(screen.model.positionParams.lineType)
                // onPreferenceChangeListener belongs to Preference, so this line needs no further
                // cast.
                preference.onPreferenceChangeListener = PositionLineTypeListener(screen)
            }

            11 -> {
                @Suppress("UNCHECKED_CAST")
                (preference as SegmentPreference<Width>).setSelectedValue(screen.model.positionParams.lineWidth)
                preference.onPreferenceChangeListener = PositionWidthChangeListener(screen)
            }

            12 -> {
                preference as SwitchPreference
                // Steps 12 to 15 bind the four visibility switches to showAmount, showPnl,
                // showAsset and showPercent, each with its own listener.
                preference.isChecked = screen.model.positionParams.showAmount
                preference.onPreferenceChangeListener = PositionStyleChangeListener(screen)
            }

            13 -> {
                preference as SwitchPreference
                preference.isChecked = screen.model.positionParams.showPnl
                preference.onPreferenceChangeListener = ShowPnlChangeListener(screen)
            }

            14 -> {
                preference as SwitchPreference
                preference.isChecked = screen.model.positionParams.showAsset
                preference.onPreferenceChangeListener = ChartPositionPreferenceListener(screen)
            }

            else -> {
                preference as SwitchPreference
                preference.isChecked = screen.model.positionParams.showPercent
                preference.onPreferenceChangeListener = ShowPercentChangeListener(screen)
            }
        }
    }
}
