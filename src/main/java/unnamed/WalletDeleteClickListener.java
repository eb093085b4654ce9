/*
 * Handles two buttons on the wallet deletion screen, chosen by the action code given when the
 * listener is built. Code zero opens the seed phrase reveal activity from the fragment. Any other
 * code shows a confirmation dialog: its delete button runs FragmentDialogAction with the fragment
 * and code 6, and its cancel button has no listener, so it only closes the dialog.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.zalveria.android.R;
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletFragment;
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity;

public final class WalletDeleteClickListener implements View.OnClickListener {
    /**
     * Zero opens the seed phrase screen; any other value shows the delete confirmation.
     */
    public final int action;
    public final DeleteWalletFragment fragment;

    public WalletDeleteClickListener(DeleteWalletFragment deleteWalletFragment, int i) {
        this.action = i;
        this.fragment = deleteWalletFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                DeleteWalletFragment fragment = this.fragment;
                Context context = fragment.getContext();
                fragment.startActivity(new Intent(context, SeedphraseRevealActivity.class));
                return;
            }
            default: {
                Fragment fragment = this.fragment;
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context when the click arrives.
                Context context = fragment.requireContext();
                new AlertDialog.Builder(context).setTitle(R.string.wallet_delete_sure)
                        .setMessage(R.string.wallet_delete_sure_message)
                        .setPositiveButton(R.string.delete, new FragmentDialogAction(fragment, 6)).setNegativeButton(R.string.cancel, null)
                        .create().show();
                return;
            }
        }
    }
}
