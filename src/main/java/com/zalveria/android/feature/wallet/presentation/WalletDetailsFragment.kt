package com.zalveria.android.feature.wallet.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.launch
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletActivity
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.extensions.shortened
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.WalletBalanceViewModel
import unnamed.WalletDetailsClickListener
import unnamed.WalletDetailsViewModel
import unnamed.WalletNavDetailsBinding
import java.util.UUID

/**
 * The wallet tab once a wallet exists: the wallet's address and its balance as the server reports
 * it (WalletBalanceViewModel), and its actions (WalletDetailsClickListener), which take the
 * wallet's account id.
 */
class WalletDetailsFragment : BaseBindingFragment<WalletNavDetailsBinding>() {

    private val balanceViewModel: WalletBalanceViewModel by viewModel()

    val viewModelLazy: Lazy<WalletDetailsViewModel> = viewModel()

    /** The wallet's account on the server; null until it is known. */
    var walletId: UUID? = null

    /** The seed phrase behind the app lock: unlocked first when the lock is on, at once when it is off. */
    var unlockLauncher: ActivityResultLauncher<Unit>? = null
    var lockSetupLauncher: ActivityResultLauncher<Unit>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lock screen (KoinDefinitionLambda case 3); an unlock opens the seed (ObserverFunctionM case 0).
        unlockLauncher = registerForActivityResult({ context, _: Unit -> AppLockActivity.createIntent(context) }, { isSuccess, _, _ -> isSuccess }) { unlocked ->
            if (unlocked) startActivity(Intent(context, SeedphraseRevealActivity::class.java))
        }
        // The seed screen itself (KoinDefinitionLambda case 2).
        lockSetupLauncher = registerForActivityResult({ context, _: Unit -> Intent(context, SeedphraseRevealActivity::class.java) }, { _, _, _ -> }) { }
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_wallet, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != R.id.action_delete) return super.onOptionsItemSelected(item)
        onDeleteWallet()
        return true
    }

    /** The wallet's deletion (ObserverFunctionM case 1): behind the app lock when it is on, through the wallet tab. */
    private fun onDeleteWallet() {
        // Walks up to the enclosing NavWalletFragment, if any
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is NavWalletFragment) {
            parent = parent.parentFragment
        }
        val navWalletFragment = parent ?: activity
        if (navWalletFragment !is NavWalletFragment) return
        val appLockEnabled = viewModelLazy.value.lockSettings.isLockEnabled()
        if (appLockEnabled) {
            navWalletFragment.thirdLauncher?.launch()
        } else {
            navWalletFragment.startActivity(Intent(navWalletFragment.context, DeleteWalletActivity::class.java))
        }
    }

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
        viewModelLazy.value.account.observe(viewLifecycleOwner) { account ->
            walletId = account.xid
            showTransactions(account.xid)
        }
        binding.walletActionDeposit.setOnClickListener(WalletDetailsClickListener(this, 0))
        binding.walletRecovery.setOnClickListener(WalletDetailsClickListener(this, 1))
        binding.walletActionBuy.setOnClickListener(WalletDetailsClickListener(this, 3))
        binding.walletActionSend.setOnClickListener(WalletDetailsClickListener(this, 4))
    }

    fun formatBalance(amount: String, currency: String): String = "$amount $currency"

    /** The account's transactions below the actions, in the screen's content container. */
    private fun showTransactions(xid: UUID) {
        val shown = childFragmentManager.findFragmentById(binding.content.id)
        if (shown is TransactionListFragment && shown.arguments?.get("xid") == xid) return
        childFragmentManager.beginTransaction().replace(binding.content.id, TransactionListFragment.newInstance(xid)).commit()
    }

    companion object
}
