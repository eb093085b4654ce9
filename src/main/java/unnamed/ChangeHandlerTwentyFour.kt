/*
 * Drives the indicator edit screen through one function object whose behaviour is picked by
 * variant. Variant 0 takes the fetch result for the indicator, and variants 1 and 2 fill a
 * PreferenceGroup with general settings and with one preference per indicator parameter. Variants
 * 1 and 2 pass new instances of this class, with variants 3, 4 and 5, as builder blocks. Those
 * instances set up the created switch or timeframe preference from fragment.model and attach its
 * change listener, so they depend on the builder calling the block with that preference.
 */
package unnamed

import android.widget.Toast
import androidx.preference.PreferenceGroup
import androidx.preference.SwitchPreference
import com.zalveria.android.R
import com.zalveria.android.feature.indicator.domain.entity.IndicatorModel
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.model.enums.IndicatorPosition
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.EnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.FloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntEnumIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.IntIndicatorParameter
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.TimeframePreference
import java.math.BigDecimal
import java.util.Locale

class ChangeHandlerTwentyFour(
    val fragment: IndicatorEditFragment,
    val variant: Int,
) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        // Any variant other than 0 to 4 falls to the else branch and casts its input to
        // TimeframePreference; this is how variant 5 is handled.
        when (variant) {
            0 -> {
                // At runtime only the Resource type is checked, because the IndicatorModel
                // argument is erased.
                @Suppress("UNCHECKED_CAST")
                val resource = input as Resource<IndicatorModel>
                // A Resource that is neither Success nor Failure is ignored.
                when (resource) {
                    is Success -> fragment.indicatorViewModelData = resource.data
                    is Failure -> {
                        // On failure, the error is logged and a toast is shown while the context
                        // is still available, and then the hosting activity is finished.
                        Logger.e(resource.throwable, "An error occured during fetching indicator for editing")
                        Toast.makeText(fragment.requireContext(), R.string.something_went_wrong, Toast.LENGTH_LONG).show()
                        fragment.requireActivity().finish()
                    }
                }
            }
            1 -> {
                // The input is the group that receives the visibility, position and timeframe
                // preferences, in that order.
                val group = input as PreferenceGroup
                fragment.preferenceBuilder().switch(
                    group,
                    "KEY_VISIBILITY",
                    R.string.indicator_visible,
                    icon = R.drawable.ic_visibility,
                    block = ChangeHandlerTwentyFour(fragment, 3),
                )
                // The embedding switch only makes sense when more than one position is available
                if (fragment.model.positions.size > 1) {
                    fragment.preferenceBuilder().switch(
                        group,
                        "KEY_POSITION",
                        R.string.indicator_embedded,
                        icon = R.drawable.ic_multiline_chart,
                        block = ChangeHandlerTwentyFour(fragment, 4),
                    )
                }
                fragment.preferenceBuilder().timeframe(
                    group,
                    "KEY_TIMEFRAMES",
                    R.string.preferences_timeframes,
                    R.string.preferences_dialog_timeframes,
                    ChangeHandlerTwentyFour(fragment, 5),
                )
            }
            2 -> {
                val group = input as PreferenceGroup
                // Parameters are handled in model order, and each preference is keyed by
                // parameter.key. FloatEnum and IntEnum parameters get no preference; they only
                // produce an error log.
                for (parameter in fragment.model.parameters) {
                    // For float bounds and values, BigDecimal is built from the string form so
                    // that a value such as 0.1 stays exactly 0.1 rather than taking the binary
                    // expansion that BigDecimal(double) would give.
                    when (parameter) {
                        is IntIndicatorParameter ->
                            fragment.preferenceBuilder().intPreference(
                                group,
                                parameter.key,
                                parameter.title,
                                parameter.min,
                                parameter.max,
                                parameter.value,
                                SwitchedLambda(16, fragment, parameter),
                            )
                        is FloatIndicatorParameter ->
                            fragment.preferenceBuilder().decimalPreference(
                                group,
                                parameter.key,
                                parameter.title,
                                min = BigDecimal(parameter.min.toString()),
                                max = BigDecimal(parameter.max.toString()),
                                value = BigDecimal(parameter.value.toString()),
                                block = SwitchedLambda(17, fragment, parameter),
                            )
                        is BooleanIndicatorParameter ->
                            fragment.preferenceBuilder().switchPreference(
                                group,
                                parameter.key,
                                parameter.title,
                                block = SwitchedLambda(18, parameter, fragment),
                            )
                        is EnumIndicatorParameter -> {
                            // The raw values and a copy capitalized with Locale.ROOT are passed
                            // side by side, so index i refers to the same option in both lists;
                            // for example, "close" pairs with "Close".
                            val values = parameter.values
                            fragment.preferenceBuilder().listPreference(
                                group,
                                parameter.key,
                                parameter.title,
                                parameter.title,
                                values,
                                values.map { it.capitalize(Locale.ROOT) },
                                SwitchedLambda(19, parameter, fragment),
                            )
                        }
                        is FloatEnumIndicatorParameter -> Logger.e("Unexpected FloatEnumIndicatorParameter in indicators api")
                        is IntEnumIndicatorParameter -> Logger.e("Unexpected IntEnumIndicatorParameter in indicators api")
                    }
                }
            }
            3 -> {
                val preference = input as SwitchPreference
                // The switch starts from the model's visibility, and later toggles go through
                // VisibilityChangeListener.
                preference.isChecked = fragment.model.isVisible
                preference.onPreferenceChangeListener = VisibilityChangeListener(fragment)
            }
            4 -> {
                val preference = input as SwitchPreference
                // Checked means the Overlay position, so any other position shows as unchecked.
                preference.isChecked = fragment.model.position == IndicatorPosition.Overlay
                preference.onPreferenceChangeListener = PositionChangeListener(fragment)
            }
            else -> {
                // The preference starts with the model's timeframes, and its listener receives the
                // preference itself as well as the fragment.
                val preference = input as TimeframePreference
                preference.timeframes = fragment.model.timeframes
                preference.onPreferenceChangeListener = TimeframesChangeListener(preference, fragment)
            }
        }
    }
}
