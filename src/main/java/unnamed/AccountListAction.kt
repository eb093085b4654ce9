/*
 * Runs one of six account-list menu actions, chosen by an integer code, against an account row and
 * the section that hosts it. The class is itself a no-argument function, so an instance can be
 * handed over as a callback and run later through invoke. Each branch reaches the screen through
 * host.fragment and does nothing while that is null. Most branches only open a dialog or chooser,
 * and the view-model call happens in the dialog's positive-button handler.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.ui.dialog.RenameDialogFragment

class AccountListAction(
    val host: AccountListSection,
    val account: AccountItem,
    val actionId: Int,
) : () -> Unit {

    /**
     * Secondary constructor with the arguments swapped; it fixes actionId to 4, so an instance
     * built this way shares the account address.
     */
    constructor(
        account: AccountItem,
        host: AccountListSection,
    ) : this(host, account, 4)

    override fun invoke() {
        // Codes 0 to 5 have their own branch; any other value, negative ones included, falls
        // through to disconnect.
        when (actionId) {
            0 -> {
                host.fragment?.openAccount(account.kind, account.xid)
            }
            // rename
            1 -> {
                host.fragment?.let { fragment ->
                    val name = account.name
                    val xid = account.xid
                    // Names of every AccountItem currently loaded, passed to the rename dialog;
                    // rows of other types are skipped, and a list that is not loaded gives an
                    // empty one.
                    val existingNames = fragment.viewModel.accounts.value?.data?.items
                        ?.mapNotNull { (it as? AccountItem)?.name }
                        ?: emptyList()
                    RenameDialogFragment.newInstance(name, 20, xid, existingNames)
                        .show(fragment.childFragmentManager, null)
                }
            }
            // change color
            2 -> {
                host.fragment?.let { fragment ->
                    val xid = account.xid
                    val color = account.color
                    // Stored on the fragment before the picker opens; the fragment is also set
                    // below as the picker's listener, which receives the chosen color.
                    fragment.pendingColorChangeXid = xid
                    val dialog = ColorPickerDialogFragment()
                    val bundle = Bundle()
                    // With no current color the "selected" key is left out, so the picker starts
                    // without a preselected color.
                    if (color != null) {
                        bundle.putParcelable("selected", color)
                    }
                    bundle.putBoolean("clearing", true)
                    dialog.arguments = bundle
                    dialog.listener = fragment
                    dialog.show(fragment.childFragmentManager, null)
                }
            }
            // forget account
            3 -> {
                host.fragment?.let { fragment ->
                    val name = account.name
                    val xid = account.xid
                    val context = fragment.requireContext()
                    // Deferred so the account is forgotten only after the positive button is
                    // pressed; cancel just dismisses the dialog.
                    val onRemoveRequested = { fragment.viewModel.forgetAccount(xid) }
                    val message = context.getString(R.string.forget_account, name)
                    AlertDialog.Builder(context, R.style.NewDialogTheme)
                        .setMessage(message)
                        .setPositiveButton(R.string.remove) { _, _ -> onRemoveRequested() }
                        .setNegativeButton(R.string.btn_cancel, null)
                        .create()
                        .show()
                }
            }
            // share address
            4 -> {
                val address = account.address
                // An account without an address ends the action with no visible effect.
                if (address != null) {
                    host.fragment?.let { fragment ->
                        val intent = Intent("android.intent.action.SEND")
                            .putExtra("android.intent.extra.TEXT", address)
                            .setType("text/plain")
                        // Wrapping the SEND intent in a chooser makes the user pick the receiving
                        // app each time instead of using a saved default.
                        fragment.requireContext().startActivity(
                            Intent.createChooser(intent, fragment.getString(R.string.account_share_address))
                        )
                    }
                }
            }
            // save wallet
            5 -> {
                host.fragment?.let { fragment ->
                    val xid = account.xid
                    val provider = account.walletProvider
                    val context = fragment.requireContext()
                    val onLinkRequested = { fragment.viewModel.linkWallet(xid) }
                    val builder = StringBuilder()
                        .append(context.getString(R.string.wallet_save_general_explanation))
                        .append("\n\n")
                    // The message is the general explanation, a blank line, then the provider
                    // text; only WalletProvider.Internal has a text, and any other provider, null
                    // included, throws IllegalStateException before a dialog is built.
                    val message = when (provider) {
                        WalletProvider.Internal ->
                            builder.append(context.getString(R.string.wallet_save_wallet_explanation))
                        else -> throw IllegalStateException("Missing wallet provider")
                    }
                    AlertDialog.Builder(context, R.style.NewDialogTheme)
                        .setMessage(message)
                        .setPositiveButton(R.string.wallet_save) { _, _ -> onLinkRequested() }
                        .setNegativeButton(R.string.btn_cancel, null)
                        .create()
                        .show()
                }
            }
            // disconnect
            else -> {
                // Same confirm pattern as forgetting, but the positive button calls disconnect on
                // the view model with this xid.
                host.fragment?.let { fragment ->
                    val name = account.name
                    val xid = account.xid
                    val context = fragment.requireContext()
                    val onRemoveRequested = { fragment.viewModel.disconnect(xid) }
                    val message = context.getString(R.string.forget_connection, name)
                    AlertDialog.Builder(context, R.style.NewDialogTheme)
                        .setMessage(message)
                        .setPositiveButton(R.string.disconnect) { _, _ -> onRemoveRequested() }
                        .setNegativeButton(R.string.btn_cancel, null)
                        .create()
                        .show()
                }
            }
        }
    }

}
