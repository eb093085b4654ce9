/*
 * Handles clicks on the alert edit screen, choosing the action from the kind number given at
 * construction so that one class serves several buttons. Kind 0 explains persistent alerts in a
 * dialog. Kinds 1, 2, 4 and 5 push a decimal step into the fragment's view model state subject,
 * and kind 3 pushes a reset. Kind 6 logs an analytics screen and opens a web page, and kind 7
 * starts a search for a result. Every other kind opens the colour picker with the fragment as its
 * listener.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.feature.alert.edit.presentation.AlertEditFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.model.enums.Color
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.BigDecimalConst
import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal

class AlertEditClickListener(private val fragment: AlertEditFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                // The dialog has only an OK button with no handler, so tapping it just closes the
                // dialog.
                AlertDialog.Builder(fragment.requireContext())
                    .setTitle(R.string.alert_persistent_explaination_title)
                    .setMessage(R.string.alert_persistent_explaination_text)
                    .setPositiveButton(R.string.ok, null)
                    .create()
                    .show()
            }

            1 -> {
                // The step is the BigDecimal constant named FIVE. Kinds 2, 4 and 5 send ONE,
                // MINUS_ONE and MINUS_FIVE in the same way.
                fragment.viewModel.stateSubject.accept(
                    AlertEditViewModel.DecimalResourceUpdate(
                        BigDecimalConst.FIVE
                    )
                )
            }

            2 -> {
                fragment.viewModel.stateSubject.accept(
                    AlertEditViewModel.DecimalResourceUpdate(
                        BigDecimal.ONE
                    )
                )
            }

            3 -> {
                // ResetUpdate is a single object rather than a step, so it carries no value.
                fragment.viewModel.stateSubject.accept(
                    AlertEditViewModel.ResetUpdate
                )
            }

            4 -> {
                fragment.viewModel.stateSubject.accept(
                    AlertEditViewModel.DecimalResourceUpdate(
                        BigDecimalConst.MINUS_ONE
                    )
                )
            }

            5 -> {
                fragment.viewModel.stateSubject.accept(
                    AlertEditViewModel.DecimalResourceUpdate(
                        BigDecimalConst.MINUS_FIVE
                    )
                )
            }

            6 -> {
                // Tracking runs before the link opens and records the fragment's current screen
                // together with the BackgroundRestrictions screen.
                AnalyticsTracker.track(
                    fragment.currentScreen,
                    Analytics.Screen.BackgroundRestrictions
                )
                val context: Context = fragment.requireContext()
                CustomTabLauncher.openUrl(context, DontKillMyAppLinks.dontKillMyAppUrl())
            }

            7 -> {
                // The result comes back to the fragment's onActivityResult with request code 1524,
                // so the fragment must check for that same code.
                fragment.startActivityForResult(
                    Intent(fragment.requireContext(), SearchActivity::class.java),
                    1524
                )
            }

            else -> {
                // Any kind outside 0 to 7, for example 8, ends up here. The current colour is
                // preselected only when both the alert model and its colour are non-null, while
                // clearing is always passed as true.
                val color: Color? = fragment.alertEditModel?.color
                val picker = ColorPickerDialogFragment()
                val bundle = Bundle()
                if (color != null) {
                    bundle.putParcelable("selected", color)
                }
                bundle.putBoolean("clearing", true)
                picker.arguments = bundle
                // Making the fragment the listener sends the picked colour back to it, because the
                // binder calls listener.onColorSelected when a colour cell is clicked.
                picker.listener = fragment
                picker.show(fragment.childFragmentManager, "COLOR_PICKER_TAG")
            }
        }
    }
}
