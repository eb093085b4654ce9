/*
 * Turns an incoming value into an edit of one indicator channel, with case choosing the target: 0
 * wires a color preference, 1 replaces the background, 2 the top points, and any other case the
 * bottom points.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.IndicatorChannel
import com.zalveria.android.network.websocket.entity.dto.IndicatorPoints
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.ColorPreference

class IndicatorEditLambda(
    val onChange: (IndicatorChannel) -> Unit,
    val channel: IndicatorChannel,
    val case: Int,
) : (Any?) -> Unit {
    /**
     * Always selects case 0; the fragment argument is not kept.
     */
    constructor(
        channel: IndicatorChannel,
        fragment: IndicatorEditFragment,
        onChange: (IndicatorChannel) -> Unit
    ) : this(onChange, channel, 0)

    override fun invoke(value: Any?) {
        when (case) {
            0 -> {
                // A value that is not a ColorPreference throws ClassCastException here, as do
                // mismatched casts in the other cases.
                value as ColorPreference
                value.setColor(channel.background.style.color)
                value.setOnPreferenceChangeListener(ColorListener(onChange, channel))
            }
            1 -> onChange(channel.copy(background = value as FillDesc))
            2 -> onChange(channel.copy(topPoints = value as IndicatorPoints))
            else -> onChange(channel.copy(bottomPoints = value as IndicatorPoints))
        }
    }
}
