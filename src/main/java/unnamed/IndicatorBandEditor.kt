/*
 * Acts as a one-argument callback that applies its argument to a fixed IndicatorBand, with kind
 * choosing the branch. Level and fill values produce a copied band that is passed to onChange.
 * Kind 2 sets up a ColorPreference instead.
 */
package unnamed

import com.zalveria.android.network.websocket.entity.dto.FillDesc
import com.zalveria.android.network.websocket.entity.dto.IndicatorBand
import com.zalveria.android.network.websocket.entity.dto.IndicatorLevel
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.ColorPreference

class IndicatorBandEditor(
    private val onChange: SearchResultsHandler,
    private val band: IndicatorBand,
    private val kind: Int,
) : Function1<Any?, Unit> {
    /**
     * Fixes kind at 2, so this editor expects a ColorPreference argument.
     */
    constructor(band: IndicatorBand, fragment: IndicatorEditFragment, onChange: SearchResultsHandler) :
            this(onChange, band, 2)

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val level = p1 as IndicatorLevel
                onChange(
                    band.copy(upperLevel = level)
                )
            }
            1 -> {
                val level = p1 as IndicatorLevel
                onChange(
                    band.copy(lowerLevel = level)
                )
            }
            2 -> {
                val preference = p1 as ColorPreference
                preference.setColor(
                    band.background.style.color
                )
                // The listener gets onChange and the same band, so colors picked later report
                // through it.
                preference.setOnPreferenceChangeListener(
                    ColorChangeListener2(onChange, band)
                )
            }
            else -> {
                // Any kind other than 0, 1 or 2 treats the argument as the new background fill.
                val desc = p1 as FillDesc
                onChange(
                    band.copy(background = desc)
                )
            }
        }
    }
}
