package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.zalveria.android.feature.wallet.setup.topup.presentation.WalletSetupPurchaseFragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.wallet.setup.create.presentation.WalletSetupWarningFragment
import com.zalveria.android.feature.wallet.setup.import_.presentation.WalletSetupImportFragment
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.WalletFlow
import unnamed.WalletSetupFlow
import unnamed.WalletSetupHost
import unnamed.WalletViewModel

/**
 * Hosts the wallet setup steps: the "FLOW" extra picks creating a new wallet (seed phrase warning
 * first) or importing one from its seed phrase.
 */
class WalletSetupActivity : BaseActivity(), WalletSetupHost {

    val viewModel: Lazy<WalletViewModel> = viewModel()

    val action: WalletFlow
        get() = if (intent.getSerializableExtra("FLOW") == WalletSetupFlow.Import) WalletFlow.CONNECT else WalletFlow.CREATE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            val fragment = when (action) {
                WalletFlow.CREATE -> WalletSetupWarningFragment()
                WalletFlow.CONNECT -> WalletSetupImportFragment()
            }
            supportFragmentManager.beginTransaction().replace(R.id.container, fragment).commit()
        }
    }

    /**
     * A wallet stored by the create or the import steps (WalletSetupCallback's onWalletCreated):
     * the PIN step follows, and it ends the setup; back does not return to the stored steps.
     */
    fun onWalletStored() {
        supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        supportFragmentManager.beginTransaction().replace(R.id.container, WalletSetupSecurityFragment()).commit()
    }

    /** After the PIN step of a new wallet: the top-up offer, or the end of the setup. */
    fun startPurchase(showPurchase: Boolean) {
        if (showPurchase) {
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            supportFragmentManager.beginTransaction().replace(R.id.container, WalletSetupPurchaseFragment()).commit()
        } else {
            finishSetup()
        }
    }

    fun completeConnectSetup(skippedPin: Boolean) {
        finishSetup()
    }

    fun finishSetup() {
        setResult(RESULT_OK)
        finish()
    }

    /** A step closes the setup when the wallet is set up (the top-up offer's skip, or its error): done. */
    override fun close() {
        finishSetup()
    }
}
