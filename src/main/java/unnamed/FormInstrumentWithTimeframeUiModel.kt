/*
 * Renders a form row for the chosen trading instrument, a helper line and a timeframe through an
 * Epoxy binding model. Each bind lets the base class set up the binding, then fills the instrument
 * block, picks the helper text, wires the instrument click only when the row is editable, and
 * labels the timeframe. Every branch sets both text and visibility, so a view left in another
 * state by an earlier bind is reset.
 */
package unnamed

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.extensions.loadExchangeLogo

data class FormInstrumentWithTimeframeUiModel(
    val id: InstrumentId?,
    val exchangeName: String?,
    val symbolTitle: String?,
    val symbolSubtitle: String?,
    val priceFormatted: CharSequence?,
    val instrumentEditable: Boolean,
    val currency: String?,
    val error: String?,
    val selectedTimeframe: Timeframe?,
    val onInstrumentClick: () -> Unit,
    val timeframeSelectionClick: () -> Unit
) : BindingEpoxyModel<FormExchangeTimeframeBinding>(R.layout.form_exchange_timeframe) {

    override fun bind(view: View) {
        super.bind(view)
        binding?.apply {
            val instrumentId = this@FormInstrumentWithTimeframeUiModel.id
            // The instrument shows only when both id and title exist; an id with a null title
            // falls back to the placeholder branch. The this@ qualifiers are needed because the
            // binding has views named like these properties.
            if (instrumentId != null && this@FormInstrumentWithTimeframeUiModel.symbolTitle != null) {
                exchangeIcon.loadExchangeLogo(instrumentId.exchange)
                exchangeName.text = this@FormInstrumentWithTimeframeUiModel.exchangeName
                exchangeName.isGone = false
                symbolTitle.text = this@FormInstrumentWithTimeframeUiModel.symbolTitle
                symbolSubtitle.text = this@FormInstrumentWithTimeframeUiModel.symbolSubtitle
                symbolSubtitle.isGone = this@FormInstrumentWithTimeframeUiModel.symbolSubtitle == null
            } else {
                exchangeIcon.setImageResource(R.drawable.ic_account_balance)
                exchangeName.text = null
                exchangeName.isGone = true
                symbolTitle.text = view.context.getString(R.string.select_pair)
                symbolSubtitle.text = null
                symbolSubtitle.isGone = true
            }

            // The local copy lets the null check smart-cast. An error wins over the price: error
            // "X" shows red "X" even when price and currency are set.
            val error = error
            if (error != null) {
                exchangeHelperText.visibility = View.VISIBLE
                exchangeHelperText.text = error
                exchangeHelperText.setTextColor(ContextCompat.getColor(view.context, R.color.error))
            } else if (currency != null && priceFormatted != null) {
                exchangeHelperText.visibility = View.VISIBLE
                exchangeHelperText.text = SpannedString(SpannableStringBuilder().apply {
                    append(priceFormatted, ForegroundColorSpan(ContextCompat.getColor(view.context, R.color.text_main_dark)), Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append(" ")
                    append(currency)
                })
                exchangeHelperText.setTextColor(ContextCompat.getColor(view.context, R.color.text_hint_dark))
            } else {
                // INVISIBLE rather than GONE keeps the line's space, so the row height stays the
                // same.
                exchangeHelperText.visibility = View.INVISIBLE
            }

            if (instrumentEditable) {
                exchangeContainer.setOnClickListener { onInstrumentClick.invoke() }
            } else {
                // Clearing the listener stops a handler from an earlier bind from firing on a
                // read-only row.
                exchangeContainer.setOnClickListener(null)
            }

            // A null selection shows the label of Timeframe.DEFAULT.
            val timeframeText = (selectedTimeframe ?: Timeframe.DEFAULT).stringResId.let { view.context.getString(it) }
            binding?.timeframe?.text = timeframeText
            binding?.timeframeContainer?.setOnClickListener { timeframeSelectionClick.invoke() }
        }
    }
}
