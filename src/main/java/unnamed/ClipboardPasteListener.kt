/*
 * Reacts to each change of the primary clip by telling one screen whether the clipboard now holds
 * text. The mode given at construction picks the fragment type that the stored fragment is cast
 * to, and also how the answer is delivered. It can go to the view model as an action, be pushed
 * onto a view-model stream, or be stored as a flag on the fragment before its end icon is
 * refreshed. The listener keeps no state of its own, so every clip change re-reads the clipboard.
 */
package unnamed

import android.content.ClipboardManager
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.account.add.presentation.AddAccountFragment
import com.zalveria.android.feature.alert.advanced.domain.model.ClipboardChanged
import com.zalveria.android.feature.alert.advanced.presentation.AdvAlertEditFragment
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupFragment
import com.zalveria.android.feature.user.totp.presentation.TotpSetupVerificationFragment
import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.hasTextValue

// mode tells which fragment type the listener was created for
class ClipboardPasteListener(
    private val fragment: BaseBindingFragment<*>,
    private val mode: Int
) : ClipboardManager.OnPrimaryClipChangedListener {
    override fun onPrimaryClipChanged() {
        // Each branch casts without checking, so a mode that does not match the fragment's real
        // type throws ClassCastException. Any mode outside 0 to 6 falls through to the wallet
        // transfer branch.
        when (mode) {
            0 -> {
                val fragment = fragment as AddAccountFragment
                fragment.viewModel.accountsSubject.accept(
                    EnablePaste(
                        enabled = fragment.requireContext().getClipboardManager().hasTextValue()
                    )
                )
            }

            1 -> {
                val fragment = fragment as AdvAlertEditFragment
                fragment.viewModel.actions.accept(
                    ClipboardChanged(
                        hasClipboard = fragment.requireContext().getClipboardManager().hasTextValue()
                    )
                )
            }

            2 -> {
                val fragment = fragment as OrderConstructorV3Fragment
                // Unlike the other branches, this one reads the nullable context and does nothing
                // once the fragment is detached, instead of throwing from requireContext.
                fragment.context?.let {
                    fragment.viewModel.actions.accept(ClipboardChangedAction(it.getClipboardManager().hasTextValue()))
                }
            }

            3 -> {
                val fragment = fragment as TotpDisableFragment
                // Stores the flag on the fragment before asking it to refresh its end icon. Modes
                // 4 to 6 repeat the same two steps for the other TOTP screens.
                fragment.clipboardHasCode = fragment.requireContext().getClipboardManager()
                    .hasTextValue()
                fragment.updateEndIcon()
            }

            4 -> {
                val fragment = fragment as TotpSetupFragment
                fragment.clipboardHasCode = fragment.requireContext().getClipboardManager()
                    .hasTextValue()
                fragment.updateEndIcon()
            }

            5 -> {
                val fragment = fragment as TotpSetupVerificationFragment
                fragment.clipboardHasCode = fragment.requireContext().getClipboardManager()
                    .hasTextValue()
                fragment.updateEndIcon()
            }

            6 -> {
                val fragment = fragment as TotpVerificationFragment
                fragment.clipboardHasCode = fragment.requireContext().getClipboardManager()
                    .hasTextValue()
                fragment.updateEndIcon()
            }

            else -> {
                // Pushes the result onto the view model's clipboardHasText stream with onNext
                // instead of sending an action.
                val fragment = fragment as WalletTransferFragment
                fragment.viewModel.clipboardHasText.onNext(
                    fragment.requireContext().getClipboardManager().hasTextValue()
                )
            }
        }
    }
}
