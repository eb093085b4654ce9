package unnamed

import android.view.View
import androidx.annotation.DrawableRes
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.extensions.shortened

/**
 * The sending account of a transfer form: its name and colour, its address and its balance (a
 * spinner until the balance is known); a tap lets the user pick another account.
 */
data class FormAccountModel(
    @DrawableRes val iconResId: Int,
    val name: String,
    val color: Int?,
    val address: String?,
    val balance: String?,
    val balanceAsset: String?,
    val clickCallback: () -> Unit
) : BindingEpoxyModel<WalletTransferItemBinding>(R.layout.layout_transfer_wallet) {

    override fun bind(view: View) {
        super.bind(view)
        val binding = binding ?: return
        binding.walletIcon.setImageResource(iconResId)
        binding.name.text = name
        binding.colorView.visibility = if (color == null) View.INVISIBLE else View.VISIBLE
        color?.let { binding.colorView.setBackgroundColor(it) }
        binding.wallet.text = address?.shortened().orEmpty()
        binding.baseAmount.text = balance.orEmpty()
        binding.baseCurrency.text = balanceAsset.orEmpty()
        binding.progress.visibility = if (balance == null) View.VISIBLE else View.GONE
        binding.root.setOnClickListener { clickCallback() }
    }
}
