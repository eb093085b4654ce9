package unnamed

import android.view.View
import android.widget.TextView
import com.airbnb.epoxy.EpoxyModel
import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.AdvAlertOperand

/** A trendline operand of an advanced alert: its title, and a note when the line has no points. */
data class TrendlineOperandModel(val operand: AdvAlertOperand.Trendline) : EpoxyModel<View>() {

    override fun getDefaultLayout(): Int = R.layout.item_adv_alert_operand

    override fun bind(view: View) {
        view.requireViewById<TextView>(R.id.title).setText(OperandType.Trendline.titleRes)
        val note = view.requireViewById<TextView>(R.id.subtitle)
        note.setText(R.string.adv_alert_operand_type_trendline_no_points_note)
        note.visibility = if (operand.coordinates.isEmpty()) View.VISIBLE else View.GONE
    }
}
