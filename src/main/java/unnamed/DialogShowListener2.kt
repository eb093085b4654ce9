/*
 * Wires click handlers into a dialog once it is shown, with kind choosing one of five layouts.
 * Kinds 0 and 1 target the positive and negative buttons of an AlertDialog. Kinds 2 and 3 target
 * the upgrade and watch-ad buttons of a bottom sheet and then expand it, and any other kind does
 * the same for a sheet with optional actions. The four untyped slots hold different types for each
 * kind, so the constructor arguments must match the casts in onShow or it fails with
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.util.expand
import com.zalveria.android.util.negativeButton
import com.zalveria.android.util.positiveButton
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

class DialogShowListener2: DialogInterface.OnShowListener {

    val kind: Int
    val dialog: Any?
    val callback: Any?
    val content: Any?
    val extra: Any?
    constructor(dialog: AlertDialog?, text: String?, onClick: Function0<*>?, context: Context?) {
        // This typed constructor always produces kind 1. The general constructor below takes kind
        // explicitly and must be given slots that match it.
        kind = 1
        this.dialog = dialog
        content = text
        callback = onClick
        extra = context
    }
    constructor(contentBinding: Any?, dialog: Any?, callback: Any?, extra: Any?, kind: Int){
        this.kind = kind
        this.content = contentBinding
        this.dialog = dialog
        this.callback = callback
        this.extra = extra
    }
    override fun onShow(dialogInterface: DialogInterface?) {
        when(kind){
            0-> {
                // In kind 0, content holds the input layout, dialog the AlertDialog, callback the
                // EditText and extra the confirm function.
                val inputLayout = content as TextInputLayout
                val alertDialog = dialog as AlertDialog?
                val editText = callback as EditText?
                val onConfirm = extra as Function1<*, *>?
                inputLayout.requestFocus()
                alertDialog!!
                alertDialog.positiveButton().setOnClickListener(PositiveInputClickListener(editText, onConfirm, alertDialog, 1))
                alertDialog.negativeButton().setOnClickListener(NegativeInputClickListener(editText, alertDialog, 1))
            }
            1-> {
                val alertDialog = dialog as AlertDialog?
                val deleteText = content as String?
                val onClick = callback as Function0<*>?
                val context = extra as Context?
                alertDialog!!
                alertDialog.positiveButton().setOnClickListener(CallbackClickListener(onClick, 4))
                // A null or blank deleteText leaves the negative button's listener unchanged.
                if (!deleteText.isNullOrBlank()) {
                    alertDialog.negativeButton().setOnClickListener(DialogButtonClickListener(context, deleteText, onClick, 10))
                }
            }
            2-> {
                val contentBinding = content as UpgradeSheetBinding
                val sheet = dialog as BottomSheetDialog
                val handler = callback as UpgradePromptHandler?
                val request = extra as AdRewardRequest?
                contentBinding.buttonUpgrade.setOnClickListener(UpgradeClickListener(handler, sheet, 4))
                contentBinding.buttonWatchAd.setOnClickListener(DialogButtonClickListener(handler, request, sheet, 17))
                sheet.expand()
            }
            // Same as kind 2, but with an UpgradeDialogBinding, an AdRewardOffer and different
            // listener kinds.
            3-> {
                val contentBinding = content as UpgradeDialogBinding
                val sheet = dialog as BottomSheetDialog
                val handler = callback as UpgradePromptHandler?
                val offer = extra as AdRewardOffer?
                contentBinding.buttonUpgrade.setOnClickListener(UpgradeClickListener(handler, sheet, 5))
                contentBinding.buttonWatchAd.setOnClickListener(DialogButtonClickListener(handler, offer, sheet, 18))
                sheet.expand()
            }
            else-> {
                val contentBinding = content as UpgradeDialogBinding
                // In this branch the slots shift: dialog holds the optional watch-ad action and
                // callback holds the sheet.
                val action = dialog as Function0<*>?
                val sheet = callback as BottomSheetDialog
                val onUpgrade = extra as Function0<*>?
                contentBinding.buttonUpgrade.setOnClickListener(SheetButtonClickListener(onUpgrade, sheet, 0))
                // Without an action, the watch-ad button keeps whatever listener it already had.
                if (action != null) {
                    contentBinding.buttonWatchAd.setOnClickListener(SheetButtonClickListener(action, sheet, 1))
                }
                sheet.expand()
            }
        }
    }
}
