/*
 * Handles the buttons of NumberFilterConfigureDialog, with the action code picking the role. Codes
 * 0, 3, 4 and anything else switch the range mode to Outside, Above, Below and Inside. Code 1
 * builds a range filter and hands it to the dialog's view model, and code 2 clears that filter.
 * The switches write the dialog's mode, enabled fields and texts directly, then call
 * updateSliderColors last so the slider sees the final state.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.model.enums.Currency
import java.math.BigDecimal

class NumberFilterClickListener(
    val dialog: NumberFilterConfigureDialog,
    val action: Int) : View.OnClickListener
{
    override fun onClick(view: View?) {
        val b = dialog
        when(action) {
            // Each mode switch does nothing when the dialog is already in that mode, so repeated
            // taps leave the texts as the user edited them.
            0 -> {
                if (b.mode != DiscoverRangeMode.Outside) {
                    // Outside calls swapAboveBelow when belowValue exceeds aboveValue, for example
                    // below 10 and above 5; Inside tests the opposite order.
                    if (b.belowValue > b.aboveValue) {
                        b.swapAboveBelow()
                    }

                    b.mode = DiscoverRangeMode.Outside

                    // updatingText stays true for exactly the span of the programmatic setText
                    // calls and is cleared before the slider update.
                    b.updatingText = true
                    b.binding.editAboveContainer.isEnabled = true
                    b.binding.editAbove.setText(b.aboveText)
                    b.binding.editBelowContainer.isEnabled = true
                    b.binding.editBelow.setText(b.belowText)
                    b.updatingText = false
                    b.updateSliderColors()
                }
            }

            1 -> {
                // Build a filter instance
                val above: BigDecimal? = when (b.mode) {
                    DiscoverRangeMode.Above -> b.aboveValue
                    DiscoverRangeMode.Inside -> b.aboveValue
                    DiscoverRangeMode.Outside -> b.aboveValue
                    DiscoverRangeMode.Below -> null
                }
                val below: BigDecimal? = when (b.mode) {
                    DiscoverRangeMode.Above -> null
                    DiscoverRangeMode.Inside -> b.belowValue
                    DiscoverRangeMode.Outside -> b.belowValue
                    DiscoverRangeMode.Below -> b.belowValue
                }

                // The filter type picks the range class, and a missing currency falls back to
                // Currency.DEFAULT. Any other type is logged and gives null, so no range is set
                // but the dialog still closes.
                val newFilter: RangeSpec? = when (b.filter.type) {
                    DiscoverFilterField.Type.Number -> DecimalRangeFilter(above, below)
                    DiscoverFilterField.Type.Percent -> PercentRangeFilter(above, below)
                    DiscoverFilterField.Type.Currency -> CurrencyRangeFilter(b.currency ?: Currency.DEFAULT, above, below)
                    else -> {
                        AppLogger.e("Unexpected filter type ${b.filter.type}"); null
                    }
                }

                if (newFilter != null) {
                    (b.viewModel.value as NumberFilterViewModel).apply {
                        filterEditor.setRange(b.filter, newFilter)
                    }
                }

                b.dismiss()
            }

            2 -> {
                (b.viewModel.value as NumberFilterViewModel).filterEditor.clear(b.filter)
                b.dismiss()
            }

            3 -> {
                if (b.mode != DiscoverRangeMode.Above)
                {
                    b.updatingText = true
                    b.mode = DiscoverRangeMode.Above
                    b.binding.editAboveContainer.isEnabled = true
                    b.binding.editAbove.setText(b.aboveText)
                    // Above mode disables the below field and empties it with setText(null); Below
                    // mode mirrors this for the above field.
                    b.binding.editBelowContainer.isEnabled = false
                    b.binding.editBelow.setText(null)
                    b.updatingText = false
                    b.updateSliderColors()
                }
            }

            4 -> {
                if (b.mode != DiscoverRangeMode.Below)
                {
                    b.mode = DiscoverRangeMode.Below

                    b.updatingText = true
                    b.binding.editAboveContainer.isEnabled = false
                    b.binding.editAbove.setText(null)
                    b.binding.editBelowContainer.isEnabled = true
                    b.binding.editBelow.setText(b.belowText)
                    b.updatingText = false
                    b.updateSliderColors()
                }
            }

            else -> {
                if (b.mode != DiscoverRangeMode.Inside)
                {
                    if (b.aboveValue > b.belowValue) {
                        b.swapAboveBelow()
                    }

                    b.mode = DiscoverRangeMode.Inside

                    b.updatingText = true
                    b.binding.editAboveContainer.isEnabled = true
                    b.binding.editAbove.setText(b.aboveText)
                    b.binding.editBelowContainer.isEnabled = true
                    b.binding.editBelow.setText(b.belowText)
                    b.updatingText = false
                    b.updateSliderColors()
                }
            }
        }
    }
}
