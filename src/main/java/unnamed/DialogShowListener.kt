/*
 * Wires up a dialog's controls once it is shown, with mode choosing between two layouts whose
 * parts arrive as untyped constructor arguments. Mode 0 handles a single-field input AlertDialog
 * with min/max validation, and any other mode handles a watchlist bottom sheet. Each argument is
 * cast to the type its mode expects, so a mismatch throws ClassCastException when the dialog
 * shows.
 */
package unnamed

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.util.expand
import com.zalveria.android.util.negativeButton
import com.zalveria.android.util.positiveButton
import com.zalveria.android.util.inputfilter.MinMaxInputValidator

class DialogShowListener(
  private val content: Any,
  private val dialog: AppCompatDialog,
  private val target: Any,
  private val handler: Any,
  private val options: Any,
  private val mode: Int,
) : DialogInterface.OnShowListener {

  override fun onShow(dialogInterface: DialogInterface) {
    when (mode) {
      0 -> {
        val inputLayout = content as TextInputLayout
        val alertDialog = dialog as AlertDialog
        val editText = target as EditText
        // This cast is unchecked for the lambda's parameter type, so a handler of another function
        // type fails only when it is invoked.
        val onConfirm = handler as (String) -> Unit
        val validator = options as MinMaxInputValidator
        inputLayout.requestFocus()
        // Both buttons get the edit text and the dialog, and the trailing 0 selects each
        // listener's mode.
        alertDialog.positiveButton().setOnClickListener(InputConfirmClickListener(editText, onConfirm, alertDialog, 0))
        alertDialog.negativeButton().setOnClickListener(InputCancelClickListener(editText, alertDialog, 0))
        // The watcher gets the dialog and the validator and runs on every text change.
        editText.addTextChangedListener(InputValidationWatcher(alertDialog, validator))
      }
      else -> {
        val binding = content as BottomSheetBinding
        val bottomSheetDialog = dialog as BottomSheetDialog
        val fragment = target as NavWatchlistFragment
        val settings = handler as ConfirmSortReset
        val theme = options as BenefitsFlag
        // The three buttons share one listener class with the same fragment, settings and flag.
        // They differ only in the mode 0, 1 or 2.
        binding.buttonMove.setOnClickListener(WatchlistActionClickListener(fragment, settings, theme, bottomSheetDialog, 0))
        binding.buttonCreateNewWatchlist.setOnClickListener(WatchlistActionClickListener(fragment, settings, theme, bottomSheetDialog, 1))
        binding.buttonCancel.setOnClickListener(WatchlistActionClickListener(fragment, settings, theme, bottomSheetDialog, 2))
        // Every dismissal runs this listener with the same flag, fragment and settings.
        bottomSheetDialog.setOnDismissListener(WatchlistDismissListener(theme, fragment, settings))
        bottomSheetDialog.expand()
      }
    }
  }
}
