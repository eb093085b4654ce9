package com.zalveria.android.feature.wallet.setup.topup.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.util.extensions.registerForActivityResult
import com.zalveria.android.util.extensions.requireSupportActionBar
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.AppLogger
import unnamed.BuyCryptoContract
import unnamed.PurchaseParams
import unnamed.WalletRedirectViewModel
import unnamed.WalletSetupHost
import unnamed.WalletSetupPurchaseBinding
import unnamed.WalletSetupViewModel

/**
 * Lets the user buy crypto as the wallet setup step, or skip and close the setup host.
 */
class WalletSetupPurchaseFragment : BaseBindingFragment<WalletSetupPurchaseBinding>() {

    private val viewModel by viewModel<WalletRedirectViewModel> { parametersOf() }
    private val walletViewModel by activityViewModel<WalletSetupViewModel>()
    private lateinit var buyLauncher: ActivityResultLauncher<PurchaseParams>
    private var state: Resource<*> = None
    private var isProcessing = false

    /**
     * The launcher is registered in onCreate because activity result launchers must be registered
     * before the fragment is started.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        buyLauncher =
            registerForActivityResult(BuyCryptoContract(), { }, ::onPurchaseFinished)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().apply {
            setTitle(R.string.wallet_setup_purchase_buy)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }
        // Navigation on the activity toolbar finishes the whole activity rather than popping this
        // fragment.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            activity?.finish()
        }
        viewModel.accountLiveData.observe(viewLifecycleOwner, ::onAccountInfoFetched)
        binding.buttonBuy.setOnClickListener {
            // isProcessing blocks repeat taps until the account fetch or purchase result clears
            // it.
            if (viewModel.isPlatformInfoAvailable && !isProcessing) {
                isProcessing = true
                viewModel.buyCrypto().let { state = it; onStateChanged(it) }
            }
        }
        binding.buttonSkip.setOnClickListener {
            (activity as? WalletSetupHost)?.close()
        }
    }

    /**
     * Account info arriving successfully is what starts the purchase flow; buyCrypto itself only
     * begins that fetch.
     */
    private fun onAccountInfoFetched(state: Resource<*>) {
        // Cleared on every emission, including Loading, so a new tap is allowed once any state
        // arrives.
        isProcessing = false
        if (state is Resource.Success<*>) {
            buyLauncher.launch(PurchaseParams(viewModel.cryptoFiat))
        } else if (state is Resource.Error) {
            showError(state.throwable)
        }
    }

    /**
     * A null or false result means the purchase was cancelled or failed, and nothing further is
     * requested.
     */
    private fun onPurchaseFinished(isSuccess: Boolean?) {
        isProcessing = false
        if (isSuccess == true) {
            viewModel.getWalletTransaction().let { state = it; onStateChanged(it) }
        }
    }

    private fun onStateChanged(state: Resource<*>) {
        if (state is Resource.Error) {
            showError(state.throwable)
        }
    }

    /**
     * Any dismissal of the error dialog, including OK, closes the setup host.
     */
    fun showError(throwable: Throwable) {
        AppLogger.e(throwable)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.something_went_wrong)
            .setMessage(throwable.message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { (activity as? WalletSetupHost)?.close() }
            .show()
    }
}
