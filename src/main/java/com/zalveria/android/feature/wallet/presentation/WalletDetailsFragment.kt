package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.extensions.shortened
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.WalletBalanceViewModel
import unnamed.WalletNavDetailsBinding

/**
 * The wallet tab once a wallet exists: the wallet's address and its balance as the server reports
 * it (WalletBalanceViewModel).
 */
class WalletDetailsFragment : BaseBindingFragment<WalletNavDetailsBinding>() {

    private val balanceViewModel: WalletBalanceViewModel by viewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        balanceViewModel.balance.observe(viewLifecycleOwner) { balance ->
            binding.address.visibility = View.VISIBLE
            binding.address.text = balance.publicKey.shortened()
            binding.addressDummy.visibility = View.GONE
            binding.balance.visibility = View.VISIBLE
            binding.balanceDummy.visibility = View.GONE
            // The wallet's value: the approximate USD worth of its coins and tokens.
            binding.balance.text = formatBalance(balance.usdBalance.stripTrailingZeros().toPlainString(), "USD")
        }
    }

    fun formatBalance(amount: String, currency: String): String = "$amount $currency"

    companion object
}
