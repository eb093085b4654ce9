package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** The kinds of advanced alert operand, with the title the operand picker shows for each. */
enum class OperandType(@StringRes val titleRes: Int) {
    None(R.string.adv_alert_operand_type_none),
    Price(R.string.adv_alert_operand_type_price),
    Constant(R.string.adv_alert_operand_type_constant),
    Indicator(R.string.adv_alert_operand_type_indicator),
    Trendline(R.string.adv_alert_operand_type_trendline),
}
