/*
 * Wires the paywall binding's upgrade and sign-in buttons when the dialog appears, then expands
 * the dialog through DialogExtKt.expand. Both kinds give each button its own
 * DialogOptionClickListener over the same presenter and dialog; only the codes passed differ.
 */
package unnamed;

import android.content.DialogInterface;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zalveria.android.util.DialogExtKt;

public final class SheetShowListenerBasic implements DialogInterface.OnShowListener {
    public final LayoutPaywallFreeBinding binding;
    public final BottomSheetDialog dialog;
    public final PaywallPresenter presenter;
    public final int kind;

    public SheetShowListenerBasic(LayoutPaywallFreeBinding layoutPaywallFreeBinding, BottomSheetDialog bottomSheetDialog, PaywallPresenter paywallPresenter, int i) {
        this.kind = i;
        this.binding = layoutPaywallFreeBinding;
        this.dialog = bottomSheetDialog;
        this.presenter = paywallPresenter;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        switch (kind) {
            case 0:
                // Kind 0 passes codes 6 and 7, and any other kind passes 2 and 3, for upgrade and
                // sign-in respectively.
                LayoutPaywallFreeBinding layoutPaywallFreeBinding = binding;
                layoutPaywallFreeBinding.buttonUpgrade.setOnClickListener(new DialogOptionClickListener(this.presenter, this.dialog, 6));
                layoutPaywallFreeBinding.buttonSignIn.setOnClickListener(new DialogOptionClickListener(this.presenter, this.dialog, 7));
                DialogExtKt.expand(this.dialog);
                break;
            default:
                LayoutPaywallFreeBinding layoutPaywallFreeBinding2 = binding;
                layoutPaywallFreeBinding2.buttonUpgrade.setOnClickListener(new DialogOptionClickListener(this.presenter, this.dialog, 2));
                layoutPaywallFreeBinding2.buttonSignIn.setOnClickListener(new DialogOptionClickListener(this.presenter, this.dialog, 3));
                DialogExtKt.expand(this.dialog);
                break;
        }
    }
}
