package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import unnamed.NavWalletLauncherClickListener
import unnamed.WalletNavIntroBinding

/**
 * The wallet tab with no wallet yet: create a new wallet or import one from its seed phrase, both
 * through the launchers of the NavWalletFragment that holds this screen.
 */
class WalletIntroFragment : BaseBindingFragment<WalletNavIntroBinding>() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCreate.setOnClickListener(NavWalletLauncherClickListener(this, 0))
        binding.buttonImport.setOnClickListener(NavWalletLauncherClickListener(this, 1))
    }
}
