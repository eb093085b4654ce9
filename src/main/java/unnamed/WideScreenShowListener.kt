/*
 * Widens or expands a dialog when it appears, with the work chosen by kind. Kinds 0, 1, 5 and any
 * other unmatched kind expand the target itself. Kinds 4, 6 and 7 expand the shown
 * BottomSheetDialog with the target's resources, and kind 2 hands the dialog to the fragment's own
 * expand method. Kind 3 passes the target and dialog to a static helper.
 */
package unnamed

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zalveria.android.activity.BaseBottomSheetDialogFragment
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.dialog.ShapeTitlePositionPickerDialogFragment
import com.zalveria.android.util.expandForWideScreen
import dev.skomlach.biometric.compat.impl.dialogs.BiometricPromptCompatDialogImpl

class WideScreenShowListener(private val target: Any?, private val kind: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(
        di: DialogInterface?
    ) {
        // Each branch casts target to the type its kind implies; a mismatched pair throws
        // ClassCastException when the dialog shows.
        when (kind) {
            0 -> {
                val view = target as ExpandableBottomSheet
                val resources = view.context.resources
                view.expandForWideScreen(resources)
            }
            1 -> {
                val view = target as ExpandableDialogFragment
                val resources = view.context.resources
                view.expandForWideScreen(resources)
            }
            2 -> {
                val view = target as BaseBottomSheetDialogFragment
                // The dialog is only expanded while the fragment is added; otherwise the show
                // event is ignored.
                if (view.isAdded) {
                    view.expandDialog(di as com.google.android.material.bottomsheet.BottomSheetDialog)
                }
            }
            3 -> {
                BiometricPromptCompatDialogImpl.g(target as BiometricPromptCompatDialogImpl, di)
            }
            4 -> {
                val view = target as ColorPickerDialogFragment
                // The isAdded check guards fragment resources, which throw when the fragment is
                // not attached to a host.
                if (view.isAdded) {
                    val resources = view.resources
                    (di as com.google.android.material.bottomsheet.BottomSheetDialog).expandForWideScreen(resources)
                }
            }
            5 -> {
                val view = target as ExpandableContextDialog
                val resources = view.context.resources
                view.expandForWideScreen(resources)
            }
            6 -> {
                val view = target as ShapeTitlePositionPickerDialogFragment
                val tag = ShapeTitlePositionPickerDialogFragment.delegateFactory
                if (view.isAdded) {
                    val resources = view.resources
                    (di as com.google.android.material.bottomsheet.BottomSheetDialog)
                        .expandForWideScreen(resources)
                }
            }
            7 -> {
                // The target only supplies resources; the object expanded is the dialog passed in.
                val view = target as WideScreenBottomSheetDialog
                val resources = view.context.resources
                (di as com.google.android.material.bottomsheet.BottomSheetDialog).expandForWideScreen(resources)
            }
            else -> {
                // Any kind not matched above, negative ones included, lands here.
                val view = target as WideScreenContextDialog
                val resources = view.context.resources
                view.expandForWideScreen(resources)
            }
        }
    }
}
