package com.zalveria.android.feature.wallet.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletActivity
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.util.extensions.registerForActivityResult
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BottomNavHost
import unnamed.NavWalletViewModel
import unnamed.WalletRepository
import unnamed.WalletSetupFlow

/**
 * Wallet tab host that registers the activity result launchers for wallet, crypto transfer and
 * confirmation flows and keeps the bottom navigation FAB hidden while shown.
 */
class NavWalletFragment: BaseFragment() {

    private val viewModel: NavWalletViewModel by viewModel()
    private val walletRepository: WalletRepository by inject()
    private var bottomNavHost: BottomNavHost? = null

    var firstLauncher: ActivityResultLauncher<Unit>? = null
    var secondLauncher: ActivityResultLauncher<Unit>? = null
    /** The wallet's deletion behind the app lock: an unlock opens the delete screen. */
    var thirdLauncher: ActivityResultLauncher<Unit>? = null
    private var cryptoTransferConfirmationLauncher: ActivityResultLauncher<Intent>? = null
    private var confirmationLauncher: ActivityResultLauncher<Intent>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, since result launchers must exist before the fragment is
        // started.
        // The "FLOW" extra tells WalletSetupActivity which flow to run: a new wallet, or an import.
        firstLauncher =
            registerForActivityResult<Unit, Boolean>(
                { context, _ -> Intent(context, WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Create) },
                { isSuccess, _, _ -> isSuccess },
            ) { result ->
                viewModel.manageWalletResult(result)
            }
        secondLauncher =
            registerForActivityResult<Unit, Boolean>(
                { context, _ -> Intent(context, WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Import) },
                { isSuccess, _, _ -> isSuccess },
            ) { result ->
                viewModel.manageWalletResult(result)
            }
        thirdLauncher =
            registerForActivityResult<Unit, Boolean>(
                { context, _ -> AppLockActivity.createIntent(context) },
                { isSuccess, _, _ -> isSuccess },
            ) { unlocked ->
                if (unlocked) startActivity(Intent(context, DeleteWalletActivity::class.java))
            }
        cryptoTransferConfirmationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                viewModel.manageCryptoTransferResult(result.resultCode == Activity.RESULT_OK)
            }
        confirmationLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                viewModel.manageConfirmationResult(result.resultCode == Activity.RESULT_OK)
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_container, container, false)

    override fun onDestroy() {
        super.onDestroy()
        // Launchers live for the whole fragment, so they are released in onDestroy, not
        // onDestroyView.
        firstLauncher?.unregister()
        secondLauncher?.unregister()
        thirdLauncher?.unregister()
        cryptoTransferConfirmationLauncher?.unregister()
        confirmationLauncher?.unregister()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The host is found again in each onViewCreated, so the reference is dropped with the
        // view.
        bottomNavHost = null
    }

    override fun onResume() {
        super.onResume()
        // A wallet deleted meanwhile (the delete screen) takes the wallet screen with it: the intro again.
        if (childFragmentManager.findFragmentById(R.id.container) is WalletDetailsFragment && walletRepository.loadSolanaWallet() == null) {
            childFragmentManager.beginTransaction().replace(R.id.container, WalletIntroFragment()).commit()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Showing the tab again after a hide hides the FAB once more.
        if (!hidden) bottomNavHost?.hideFab()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With nothing in the container yet, the tab opens on the wallet screen when a wallet is
        // stored, else on the intro.
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            val screen = if (walletRepository.loadSolanaWallet() != null) WalletDetailsFragment() else WalletIntroFragment()
            childFragmentManager.beginTransaction().add(R.id.container, screen).commit()
        }

        // Any navigation event removes the intro screen, whatever the event holds; a wallet set
        // up, a transfer or a confirmation means a wallet exists, so its screen takes the place.
        viewModel.navigationEvents.observe(viewLifecycleOwner) {
            removeWalletIntro()
            showWalletDetails()
        }

        // Nearest parent fragment implementing BottomNavHost, otherwise the activity
        var parent = parentFragment
        while (parent != null && parent !is BottomNavHost) {
            parent = parent.parentFragment
        }
        bottomNavHost = (
            parent as? BottomNavHost
                ?: (activity as? BottomNavHost)
            )
            ?.also { host -> host.hideFab() }
    }

    /**
     * Removes the child in the container only when it is a WalletIntroFragment; any other child
     * stays.
     */
    fun removeWalletIntro() {
        val introFragment = childFragmentManager
            .findFragmentById(R.id.container)
            ?.let { it as? WalletIntroFragment }
        introFragment?.let {
            childFragmentManager.beginTransaction().remove(introFragment).commit()
        }
    }

    /** Puts the wallet screen in the container unless it is there already. */
    private fun showWalletDetails() {
        if (childFragmentManager.findFragmentById(R.id.container) !is WalletDetailsFragment) {
            childFragmentManager.beginTransaction().add(R.id.container, WalletDetailsFragment()).commit()
        }
    }
}
