/*
 * Turns one callback into three fragment actions chosen by the mode fixed at construction. Mode 0
 * sends OpenScanner to the view model's accountsSubject. Mode 1 sends the clipboard text as a
 * pasted form input for the given key. Any other mode opens a color picker, with the passed color
 * preselected.
 */
package unnamed

import android.os.Bundle
import com.zalveria.android.feature.account.add.presentation.AddAccountFragment
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.getTextValue

class AddAccountEventHandler(private val fragment: AddAccountFragment, private val mode: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                // A non-Int argument throws ClassCastException here.
                p1 as Int
                with(fragment) {
                    viewModel.accountsSubject.accept(OpenScanner)
                }
            }

            1 -> {
                val key = (p1 as String)
                with(fragment) {
                    // When getTextValue returns null, no event is sent.
                    requireContext().getClipboardManager().getTextValue()
                        ?.let { viewModel.accountsSubject.accept(OnFormInput(key, it.toString(), EventSource.Paste)) }
                }
            }

            else -> {
                val color = (p1 as Color?)
                with(fragment) {
                    // Any shown snackbar is dismissed and cleared before the dialog opens.
                    snackbar?.dismiss()
                    snackbar = null
                    val dialog = ColorPickerDialogFragment()
                    val args = Bundle()
                    // A null color leaves "selected" unset, so nothing is preselected.
                    color?.let { args.putParcelable("selected", it) }
                    args.putBoolean("clearing", true)
                    dialog.arguments = args
                    // The fragment itself receives the picked color.
                    dialog.listener = this
                    dialog.show(childFragmentManager, "COLOR_PICKER_TAG")
                }
            }
        }
    }
}
