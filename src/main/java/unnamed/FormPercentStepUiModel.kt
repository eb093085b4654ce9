/*
 * Binds a row of percent-step buttons for one field: each step button passes the field id, the
 * current value and a fixed signed step to the percent callback. The middle button shows the
 * current text and passes the value unchanged to the decimal callback.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.extensions.isNullOrZero
import java.math.BigDecimal

data class FormPercentStepUiModel(
	private val fieldId: String,
	private val unit: String?,
	private val valueCurrentText: CharSequence,
	private val valueCurrent: BigDecimal?,
	private val enabled: Boolean,
	private val decimalCallback: (String, BigDecimal?) -> Unit,
	private val percentCallback: (String, BigDecimal, BigDecimal?) -> Unit
) : BindingEpoxyModel<FormPercentStepBinding>(R.layout.layout_form_percent_step) {

	override fun bind(view: View) {
		super.bind(view)
		// The container shows only when isNullOrZero is false for valueCurrent.
		binding?.pricesContainer?.isVisible = !valueCurrent.isNullOrZero()
		if (valueCurrent != null) {
			binding?.minus1?.apply {
				// Steps are signed whole numbers, for example -1 for this button; applying the
				// step is left to the callback.
				setOnClickListener { percentCallback(fieldId, valueCurrent, BigDecimal.valueOf(-1L)) }
				isEnabled = enabled
			}
			binding?.minus5?.apply {
				setOnClickListener { percentCallback(fieldId, valueCurrent, BigDecimal.valueOf(-5L)) }
				isEnabled = enabled
			}
			binding?.plus1?.apply {
				setOnClickListener { percentCallback(fieldId, valueCurrent, BigDecimal.valueOf(1L)) }
				isEnabled = enabled
			}
			binding?.plus5?.apply {
				setOnClickListener { percentCallback(fieldId, valueCurrent, BigDecimal.valueOf(5L)) }
				isEnabled = enabled
			}
			binding?.equal?.apply {
				text = valueCurrentText
				setOnClickListener { decimalCallback(fieldId, valueCurrent) }
				isEnabled = enabled
			}
		}
	}

}
