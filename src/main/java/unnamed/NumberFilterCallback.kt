/*
 * Drives a numeric range filter dialog, with the kind number chosen at construction selecting the
 * role. Kind 0 handles edits to the above text, kind 1 handles loaded filter data, and any other
 * kind handles edits to the below text. Kind 1 sets updatingText while it writes the fields, and
 * the text handlers return early while the flag is set. This way, text written by the code is not
 * fed back through applyTexts. On Loading, a progress view replaces the content. A Success fills
 * the fields, and any other resource, including null, closes the dialog.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.discover.core.presentation.NumberFilterConfigureDialog
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class NumberFilterCallback(private val dialog: NumberFilterConfigureDialog, private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val text = p1 as String
                if (dialog.updatingText) return
                dialog.applyTexts(text, dialog.belowText)
            }

            1 -> {
                val resource = p1 as Resource<*>?
                val binding = dialog.binding
                when (resource) {
                    is Success -> {
                        binding.content.visibility = View.VISIBLE
                        binding.progress.visibility = View.GONE
                        val state = resource.data as NumberFilterData
                        // Values are set up only on the first Success, while numberRange is still
                        // null, so later emissions do not reset the values the dialog already
                        // holds.
                        if (dialog.numberRange == null) {
                            val range = state.range
                            dialog.numberRange = range

                            val currency = state.currency
                            dialog.currency = currency
                            // An integer range takes its scale from the currency's precision; any
                            // other range uses its own scale.
                            dialog.scale = if (range is IntegerRange) {
                                currency.precision
                            } else {
                                range.scale
                            }

                            val filter = state.filter
                            // Missing bounds fall back to the ends of the range. With a range of 0
                            // to 100, above 20 and below null, the dialog gets 20 and 100.
                            val aboveValue = filter.above ?: range.min
                            val belowValue = filter.below ?: range.max
                            dialog.aboveValue = aboveValue
                            dialog.belowValue = belowValue
                            dialog.aboveText = dialog.formatValue(aboveValue)
                            dialog.belowText = dialog.formatValue(belowValue)
                        }
                        dialog.updateSliderColors()
                        val range = state.range
                        val currency = state.currency
                        // Integer ranges show the currency symbol beside both fields; other ranges
                        // show their own suffix.
                        if (range is IntegerRange) {
                            binding.editAboveContainer.suffixText = currency.symbol
                            binding.editBelowContainer.suffixText = currency.symbol
                        } else {
                            binding.editAboveContainer.suffixText = range.suffix
                            binding.editBelowContainer.suffixText = range.suffix
                        }

                        dialog.updatingText = true
                        // In ABOVE mode only the above field is filled and the below field is
                        // cleared. BELOW mode does the reverse, and any other mode fills both
                        // fields.
                        when (dialog.mode.ordinal) {
                            RangeModeOrdinal.ABOVE -> {
                                binding.editAbove.setText(dialog.aboveText)
                                binding.editBelow.setText(null)
                            }

                            RangeModeOrdinal.BELOW -> {
                                binding.editAbove.setText(null)
                                binding.editBelow.setText(dialog.belowText)
                            }

                            else -> {
                                binding.editAbove.setText(dialog.aboveText)
                                binding.editBelow.setText(dialog.belowText)
                            }
                        }
                        dialog.updatingText = false
                    }

                    is Loading -> {
                        binding.content.visibility = View.GONE
                        binding.progress.visibility = View.VISIBLE
                    }

                    else -> dialog.dismiss()
                }
            }

            else -> {
                val text = p1 as String
                if (dialog.updatingText) return
                dialog.applyTexts(dialog.aboveText, text)
            }
        }
    }
}
