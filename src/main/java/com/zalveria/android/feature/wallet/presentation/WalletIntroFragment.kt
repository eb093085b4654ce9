package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.NavWalletLauncherClickListener
import unnamed.WalletIntroPagerAdapter
import unnamed.WalletIntroViewModel
import unnamed.WalletNavIntroBinding

/**
 * The wallet tab with no wallet yet: the intro's pages from the remote settings, and create a new
 * wallet or import one from its seed phrase, both through the launchers of the NavWalletFragment
 * that holds this screen.
 */
class WalletIntroFragment : BaseBindingFragment<WalletNavIntroBinding>() {

    private val viewModel: WalletIntroViewModel by viewModel()

    /** The pages' image width; null keeps the page layout's own. */
    var imageWidth: Float? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.buttonCreate.setOnClickListener(NavWalletLauncherClickListener(this, 0))
        binding.buttonImport.setOnClickListener(NavWalletLauncherClickListener(this, 1))
        // The pages fill the pager (LambdaDispatcher4 case 11).
        viewModel.walletState.observe(viewLifecycleOwner) { pages ->
            binding.pager.offscreenPageLimit = pages.size
            binding.pager.adapter = WalletIntroPagerAdapter(pages, this)
        }
    }
}
