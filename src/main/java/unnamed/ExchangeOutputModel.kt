/*
 * Shows one exchange row with its name, a logo looked up by exchange id, and a help icon that
 * opens the help address when one is given. Equality and hash cover the fixed id and all three
 * constructor values, so two models holding the same data compare equal.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.extensions.loadExchangeLogo

@StabilityInferred(parameters = 0)
class ExchangeOutputModel(
    val exchangeId: String,
    val exchangeName: String,
    val helpUrl: String?
) : BindingEpoxyModel<LayoutFormExchangeBinding>(R.layout.layout_form_exchange) {
    /**
     * The same for every instance, so it never tells two exchanges apart; equals and hashCode rely
     * on the other fields for that.
     */
    val id: String = "exchange"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExchangeOutputModel) return false
        if (id != other.id) return false
        if (exchangeId != other.exchangeId) return false
        if (exchangeName != other.exchangeName) return false
        if (helpUrl != other.helpUrl) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + exchangeId.hashCode()
        result = result * 31 + exchangeName.hashCode()
        result = result * 31 + (helpUrl?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String =
        "ExchangeOutputUiModel(id=$id, exchangeId=$exchangeId, exchangeName=$exchangeName, helpUrl=$helpUrl)"

    override fun bind(view: View) {
        super.bind(view)
        binding?.exchange?.text = exchangeName
        binding?.icon?.loadExchangeLogo(exchangeId)
        // Null and empty help addresses both hide the help icon, and a non-empty one shows it
        // again on a reused view.
        if (helpUrl.isNullOrEmpty()) {
            binding?.help?.visibility = View.GONE
        } else {
            binding?.help?.visibility = View.VISIBLE
            binding?.help?.setOnClickListener {
                // Opens the address with an ACTION_VIEW intent started from the bound view's
                // context.
                helpUrl?.let { view.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
        }
    }
}
