/*
 * Carries an IndicatorLegend's text, defaulting to a fresh empty SpannableStringBuilder per
 * instance.
 */
package unnamed

import android.text.SpannableStringBuilder

internal data class MainLegendEntry(override val text: SpannableStringBuilder = SpannableStringBuilder()) : IndicatorLegend
