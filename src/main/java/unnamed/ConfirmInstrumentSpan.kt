/*
 * Clickable text span that, once given an alert-edit fragment, returns the view model's current
 * instrument id under "key_instrument_id" with result code 1149 and finishes the hosting activity.
 * While no listener is assigned, a tap does nothing.
 */
package unnamed

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment

class ConfirmInstrumentSpan : ClickableSpan() {
    var listener: AlertEditFragment? = null

    override fun onClick(widget: View) {
        val fragment = listener ?: return
        fragment.requireActivity().apply {
            setResult(
                1149,
                Intent().putExtra(
                    "key_instrument_id",
                    fragment
                        .viewModel.state.value?.instrumentId
                )
            )
            finish()
        }

        fragment.activity?.finish()
    }
}
