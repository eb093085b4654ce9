/*
 * Builds and binds the trade-style section of the chart settings through one function class that
 * branches on caseIndex. Cases 0 and 1 receive a PreferenceGroup and add preferences to it. Each
 * preference gets a new instance of this class, with an index from 2 to 7, as its setup callback.
 * When called with the created preference, that callback loads the current value from
 * settings.model and attaches a change or click listener that handles later edits. Any index other
 * than 0 to 6 takes the final switch branch.
 */
package unnamed

import androidx.preference.Preference
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.model.enums.Width
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference

// caseIndex picks which preference block is built or bound by this action
class TradeStyleSettingsAction(
    val settings: ChartSettingsBinder,
    val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            0 -> {
                // p1 must be a PreferenceGroup, otherwise the cast throws a ClassCastException.
                val preferenceGroup = p1 as PreferenceGroup
                val activity = settings.activity
                settings.preferenceCreator.apply {
                    // The callback with index 2 later loads buyColor into this ColorPreference.
                    // The fourth and fifth arguments are passed as 0 and null here.
                    addColorPreference(
                        preferenceGroup,
                        "KEY_BUY_COLOR",
                        activity.getString(R.string.chart_edit_buy_color),
                        0,
                        null,
                        TradeStyleSettingsAction(settings, 2)
                    )
                    addColorPreference(
                        preferenceGroup,
                        "KEY_SELL_COLOR",
                        activity.getString(R.string.chart_edit_sell_color),
                        0,
                        null,
                        TradeStyleSettingsAction(settings, 3)
                    )
                    // The options map takes each point type to its drawable. LinkedHashMap keeps
                    // the iteration order of values(), so the segments follow the enum declaration
                    // order.
                    addSegmentPreference(
                        preferenceGroup,
                        "KEY_POINT_TYPE",
                        activity.getString(R.string.point_type),
                        0,
                        LinkedHashMap(ChartTradePointType.values()
                            .associateBy({ it }, { it.drawableRes })),
                        TradeStyleSettingsAction(settings, 4)
                    )
                    // This is the only segment entry that passes an icon drawable as the fourth
                    // argument. Its width options map to preview resources rather than drawables.
                    addSegmentPreference(
                        preferenceGroup,
                        "KEY_WIDTH",
                        activity.getString(R.string.width),
                        R.drawable.ic_brush_dark,
                        LinkedHashMap(Width.values()
                            .associateBy({ it }, { it.previewRes })),
                        TradeStyleSettingsAction(settings, 5)
                    )
                    // The reset entry uses index 6, which loads no value and only attaches a click
                    // listener.
                    addResetPreference(
                        preferenceGroup,
                        R.string.chart_edit_reset_style,
                        R.drawable.ic_reset,
                        TradeStyleSettingsAction(settings, 6)
                    )
                }
            }
            1 -> {
                (p1 as PreferenceGroup).apply {
                    // The selection switch is bound by index 7, which no explicit branch matches,
                    // so the else branch handles it.
                    settings.preferenceCreator.addSwitchPreferenceRes(
                        this,
                        "KEY_SELECTION",
                        R.string.trade_selection_title,
                        R.string.trade_selection_summary,
                        0,
                        TradeStyleSettingsAction(settings, 7)
                    )
                }
            }
            2 -> {
                (p1 as ColorPreference).apply {
                    // The stored buy color is set first and the listener attached afterwards, so
                    // the preference opens showing the model's value.
                    setColor(settings.model.tradeParams.buyColor)
                    setOnPreferenceChangeListener(TradeStyleChangeListener(settings))
                }
            }
            3 -> {
                (p1 as ColorPreference).apply {
                    setColor(settings.model.tradeParams.sellColor)
                    setOnPreferenceChangeListener(TradeSellColorChangeListener(settings))
                }
            }
            4 -> {
                // The unchecked cast is suppressed because the type argument is erased. At runtime
                // only the SegmentPreference type itself is checked.
                @Suppress("UNCHECKED_CAST")
                (p1 as SegmentPreference<ChartTradePointType>).apply {
                    // Preselects the stored point type, which is one of the ChartTradePointType
                    // keys offered in case 0.
                    setSelectedValue(settings.model.tradeParams.pointType)
                    setOnPreferenceChangeListener(ChartPointTypeChangeListener(settings))
                }
            }
            5 -> {
                @Suppress("UNCHECKED_CAST")
                (p1 as SegmentPreference<Width>).apply {
                    setSelectedValue(settings.model.tradeParams.pointWidth)
                    // Preselects the stored point width from tradeParams, matching one of the
                    // Width keys built in case 0.
                    setOnPreferenceChangeListener(TradeWidthChangeListener(settings))
                }
            }
            6 -> {
                (p1 as Preference).apply {
                    // There is no stored value to show here, so only a click listener is attached.
                    setOnPreferenceClickListener(ResetStyleClickListener(settings))
                }
            }
            else -> {
                (p1 as SwitchPreference).apply {
                    // The switch reflects model.hoverEnabled, not a tradeParams field.
                    setChecked(settings.model.hoverEnabled)
                    setOnPreferenceChangeListener(TradeStylePreferenceListener(settings))
                }
            }
        }
    }
}
