package unnamed

import android.view.View
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R
import java.math.BigDecimal

/**
 * The price steps under a price field: "=" sets the current [price], the others move the value by
 * -5, -1, +1 or +5 percent of it. Without a price the steps do nothing.
 */
data class PercentStepModel(
    val key: String,
    val currency: String?,
    val priceHint: String,
    val price: BigDecimal?,
    val showButton: Boolean,
    val priceCallback: (String, BigDecimal) -> Unit,
    val percentCallback: (String, BigDecimal, BigDecimal) -> Unit,
) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.layout_form_percent_step

    override fun bind(view: View) {
        view.requireViewById<View>(R.id.equal).apply {
            visibility = if (showButton) View.VISIBLE else View.GONE
            setOnClickListener { price?.let { priceCallback(key, it) } }
        }
        for ((id, percent) in listOf(R.id.minus5 to -5, R.id.minus1 to -1, R.id.plus1 to 1, R.id.plus5 to 5)) {
            view.requireViewById<View>(id).setOnClickListener { price?.let { percentCallback(key, it, BigDecimal(percent)) } }
        }
    }
}
