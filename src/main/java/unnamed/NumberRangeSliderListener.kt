/*
 * Copies user drags on a range slider into a number-filter dialog. Each thumb position is mapped
 * onto the dialog's number range with SliderMath, converted to BigDecimal, rounded by the dialog,
 * and stored as the above and/or below value. The value is then formatted and written into the
 * matching edit field. The dialog's mode decides which thumb feeds which bound, and the dialog's
 * updatingText flag is true only while these field writes run.
 */
package unnamed

import com.google.android.material.slider.RangeSlider
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.util.SliderMath

class NumberRangeSliderListener(
    private val dialog: NumberFilterConfigureDialog
) : RangeSlider.OnChangeListener {
    override fun onValueChange(slider: RangeSlider, firstValue: Float, fromUser: Boolean) {
        // Changes made from code (fromUser false) are skipped, so setting slider values
        // programmatically never rewrites the fields.
        if (fromUser) {
            val firstValueSafe = slider.values[0]
            // This is null on a single-thumb slider. Only the two-bound modes below read it, with
            // !!, so those modes need a slider with two values.
            val secondValueSafe = slider.values.getOrNull(1)
            // the first thumb is read from the slider rather than the changed value
            val value = firstValueSafe

            val range = dialog.numberRange
            // Without a number range nothing is converted, and the edit fields and stored values
            // keep their previous contents.
            if (range != null) {
                val max = range.max
                val min = range.min
                // The bounds go to sliderToValue as Doubles. Its Double result is turned into
                // BigDecimal so roundValue and formatValue work on BigDecimal.
                val min1 = min.toDouble()
                val max1 = max.toDouble()
                // Set before the first setText and cleared after the when, so it covers every
                // field write in every mode.
                dialog.updatingText = true

                when (dialog.mode) {
                    // Single bound from below: the thumb sets only aboveValue and editAbove, and
                    // the below value is left untouched.
                    NumberFilterConfigureDialog.FilterMode.FROM_BELOW -> {
                        // The stored value is the rounded one, and the text is formatted from it,
                        // so field and value always agree.
                        dialog.aboveValue = dialog.roundValue(
                            SliderMath.sliderToValue(value, min1, max1).toBigDecimal()
                        )
                        dialog.aboveText = dialog.formatValue(dialog.aboveValue)
                        dialog.binding.editAbove.setText(dialog.aboveText)
                    }
                    // Single bound to below: the thumb sets only belowValue and editBelow.
                    NumberFilterConfigureDialog.FilterMode.TO_BELOW -> {
                        dialog.belowValue = dialog.roundValue(
                            SliderMath.sliderToValue(value, min1, max1).toBigDecimal()
                        )
                        dialog.belowText = dialog.formatValue(dialog.belowValue)
                        dialog.binding.editBelow.setText(dialog.belowText)
                    }
                    // Two bounds: the first thumb gives the above value and the second thumb gives
                    // the below value.
                    NumberFilterConfigureDialog.FilterMode.FROM_TO_BELOW -> {
                        dialog.aboveValue = dialog.roundValue(
                            SliderMath.sliderToValue(value, min1, max1).toBigDecimal()
                        )
                        dialog.belowValue = dialog.roundValue(
                            SliderMath.sliderToValue(secondValueSafe!!, min1, max1).toBigDecimal()
                        )
                        dialog.aboveText = dialog.formatValue(dialog.aboveValue)
                        dialog.belowText = dialog.formatValue(dialog.belowValue)
                        dialog.binding.editAbove.setText(dialog.aboveText)
                        dialog.binding.editBelow.setText(dialog.belowText)
                    }
                    // Reversed pairing of the previous mode. With slider values [0.2, 0.8], the
                    // above value comes from 0.8 and the below value from 0.2.
                    NumberFilterConfigureDialog.FilterMode.BELOW_FROM_TO -> {
                        dialog.aboveValue = dialog.roundValue(
                            SliderMath.sliderToValue(secondValueSafe!!, min1, max1).toBigDecimal()
                        )
                        dialog.belowValue = dialog.roundValue(
                            SliderMath.sliderToValue(value, min1, max1).toBigDecimal()
                        )

                        dialog.aboveText = dialog.formatValue(dialog.aboveValue)
                        dialog.belowText = dialog.formatValue(dialog.belowValue)

                        dialog.binding.editAbove.setText(dialog.aboveText)
                        dialog.binding.editBelow.setText(dialog.belowText)
                    }
                }
                dialog.updatingText = false
            }
        }
    }
}
