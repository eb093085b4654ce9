/*
 * Bundles three two-argument callbacks for the advanced alert edit screen into one Function2, and
 * mode picks which one runs. Mode 0 opens a single-choice dialog of triggers, mode 1 pastes
 * clipboard text into a price input, and any other mode reports a changed event source to the view
 * model. Arguments arrive untyped and are cast per mode, so a caller must pass the types its mode
 * expects or the cast throws ClassCastException.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.alert.advanced.domain.model.OnEventSourceChanged
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.util.extensions.getTextValue
import com.zalveria.android.util.extensions.getClipboardManager

import kotlin.Pair

class AdvAlertEditCallbacks(private val fragment: AdvAlertEditFragment, private val mode : Int) :
    Function2<Any?, Any?, Unit> {

    override fun invoke(first: Any?, second: Any?) {
        if(mode == 0) {
            val paramId = first as String
            val options = second as List<Pair<String, String>>
            // The dialog receives the first element of each pair as one list and the second
            // elements as another list, in the same order, so index i in both lists comes from the
            // same pair. It is shown through the child fragment manager, which ties it to this
            // fragment.
            SingleChoiceDialogFragment.factory.newInstance(
                fragment.requireContext().getString(R.string.adv_alert_edit_triggers),
                options.map { it.first },
                options.map { it.second },
                "ActionList"
            )
                .show(
                    fragment.childFragmentManager,
                    "com.zalveria.android.feature.alert.indicator.presentation.SingleChoiceTag"
                )
        }
        else if(mode == 1) {
            val priceInputId= first as Int
            val consumer = second as ValueConsumer

            // getTextValue may return null, for example when the clipboard holds no text. In that
            // case the let block is skipped and nothing is pasted.
            fragment.requireContext().getClipboardManager().getTextValue()?.let { text ->
                fragment.viewModel.pasteValue(priceInputId, null, consumer, text.toString())
            }
        } else{
            val appName = first as String?
            val eventSource = second as DecimalKind
            // This branch also handles any mode value other than 0 or 1.
            fragment.viewModel.events.accept(
                    OnEventSourceChanged(
                            appName,
                            eventSource
                    )
            )
        }

    }

}
