package unnamed

import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import com.zalveria.android.feature.account.select.model.AccountSelectUiItemModel
import com.zalveria.android.feature.wallet.transfer.WalletTransferFragment
import com.zalveria.android.util.extensions.shortened

/**
 * The account picker's row binder (kind 0): the account's name, its shortened address (hidden when
 * it has none) and the mark on the selected one; a tap hands the account to the transfer screen
 * that opened the picker (the nearest WalletTransferFragment above it) and closes the picker.
 */
class FragmentLambdas(private val fragment: DialogFragment, private val kind: Int) :
    (AccountSelectItemBinding, AccountSelectUiItemModel) -> Unit {

    override fun invoke(binding: AccountSelectItemBinding, item: AccountSelectUiItemModel) {
        when (kind) {
            0 -> {
                binding.name.text = item.accountName
                val address = item.publicKey
                binding.address.text = address?.shortened()
                binding.address.isVisible = !address.isNullOrBlank()
                binding.checkMark.isVisible = item.selected
                binding.root.setOnClickListener {
                    var parent = fragment.parentFragment
                    while (parent != null && parent !is WalletTransferFragment) parent = parent.parentFragment
                    (parent as? WalletTransferFragment)?.viewModel?.selectAccount(item.xid)
                    fragment.dismiss()
                }
            }
        }
    }
}
