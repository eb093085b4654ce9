/*
 * Binds one indicator level to a preference chosen by variant: 0 wires a text-edit preference, 1 a
 * color preference, 2 a width segment, and any other value a line-type segment. The binder is
 * invoked with the preference as its argument. For variants 1 and up it first shows the level's
 * current style value, then installs a change listener holding the same level and onLevelChanged
 * callback, so edits report back through that callback.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.ColorPreference
import com.zalveria.android.ui.preference.SegmentPreference
import com.zalveria.android.ui.preference.TTEditTextPreference

class IndicatorPreferenceBinder(
    val level: IndicatorLevel,
    fragment: IndicatorEditFragment,
    val onLevelChanged: Function1<IndicatorLevel, Unit>,
    val variant: Int,
) : Function1<Any?, Unit> {

    /**
     * Defaults variant to 0, the text-edit binding.
     */
    constructor(
        level: IndicatorLevel,
        fragment: IndicatorEditFragment,
        onLevelChanged: Function1<IndicatorLevel, Unit>,
    ) : this(level, fragment, onLevelChanged, 0)

    override fun invoke(target: Any?) {
        when (variant) {
            0 -> {
                // A target of another type throws ClassCastException; unlike the other variants,
                // no initial value is pushed here.
                val preference = target as TTEditTextPreference
                preference.onPreferenceChangeListener =
                    IndicatorLevelChangeListener(preference, onLevelChanged, level)
            }

            1 -> {
                val preference = target as ColorPreference
                preference.setColor(level.style.color)
                preference.onPreferenceChangeListener = IndicatorLevelColorListener(onLevelChanged, level)
            }

            2 -> {
                val preference = target as SegmentPreference
                preference.setSelectedValue(level.style.width)
                preference.onPreferenceChangeListener = IndicatorLevelWidthListener(onLevelChanged, level)
            }

            else -> {
                val preference = target as SegmentPreference
                preference.setSelectedValue(level.style.lineType)
                preference.onPreferenceChangeListener = LineTypeChangeListener(onLevelChanged, level)
            }
        }
    }
}
