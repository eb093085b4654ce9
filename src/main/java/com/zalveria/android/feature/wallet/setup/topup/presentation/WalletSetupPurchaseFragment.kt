/*
 * Buy step of wallet setup: it opens an external purchase page for the wallet's account and
 * forwards the result. The account data from WalletRedirectViewModel is cached in state, and a Buy
 * tap sets isProcessing and acts on that state. If the data is not there yet, the progress shows,
 * and onAccountInfoFetched finishes the tap when the data arrives. A Success launches the browser
 * contract, whose result goes to the activity-scoped MoonpayViewModel. A Failure shows an error
 * dialog that closes the host, and Skip closes the setup host directly.
 */
package com.zalveria.android.feature.wallet.setup.topup.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.topup.presentation.OpenExternalBrowserWithEventActivityResultContracts
import com.zalveria.android.model.Failure
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.log.Logger
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import unnamed.MoonpayPaymentResult
import unnamed.MoonpayViewModel
import unnamed.WalletRedirectViewModel
import unnamed.WalletSetupHost
import unnamed.WalletSetupPurchaseBinding

class WalletSetupPurchaseFragment : BaseBindingFragment<WalletSetupPurchaseBinding>() {

    private val viewModel by viewModel<WalletRedirectViewModel> { parametersOf() }
    private val walletViewModel by activityViewModel<MoonpayViewModel>()
    private lateinit var buyLauncher: ActivityResultLauncher<String>
    /**
     * Stays None until the first emission, so a tap before then only shows the progress.
     */
    private var state: Resource<String> = None
    /**
     * Cleared only by a returned purchase or a failure, so repeated taps while waiting launch
     * nothing a second time.
     */
    private var isProcessing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because an activity result launcher must be registered before the
        // fragment is started.
        buyLauncher =
            registerForActivityResult(OpenExternalBrowserWithEventActivityResultContracts(), ::onPurchaseFinished)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().apply {
            setTitle(R.string.wallet_setup_purchase_buy)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }
        // The close icon ends the whole activity, not only this step; the safe call skips a layout
        // without that toolbar.
        requireActivity().findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
            activity?.finish()
        }
        viewModel.accountLiveData.observe(viewLifecycleOwner, ::onAccountInfoFetched)
        binding.buttonBuy.setOnClickListener {
            if (!isProcessing) {
                isProcessing = true
                onStateChanged(state)
            }
        }
        binding.buttonSkip.setOnClickListener {
            (activity as? WalletSetupHost)?.close()
        }
    }

    /**
     * The purchase page of the wallet's account; a tap that came before it is answered now.
     */
    private fun onAccountInfoFetched(state: Resource<String>) {
        this.state = state
        if (isProcessing) onStateChanged(state)
    }

    private fun onPurchaseFinished(result: MoonpayPaymentResult?) {
        // Re-arms the Buy button whatever the result, including a null one.
        isProcessing = false
        walletViewModel.handleResult(result)
    }

    /** A tap opens the purchase page once it is known; a failure ends in the error dialog. */
    private fun onStateChanged(state: Resource<String>) {
        when (state) {
            is Success -> {
                binding.progress.visibility = View.GONE
                viewModel.onTopUpLaunched()
                buyLauncher.launch(state.data)
            }
            is Failure -> {
                binding.progress.visibility = View.GONE
                isProcessing = false
                showError(state.throwable)
            }
            else -> binding.progress.visibility = View.VISIBLE
        }
    }

    /**
     * Any dismissal of the dialog, by either button or by back, closes the setup host, so a
     * failure leaves setup.
     */
    fun showError(throwable: Throwable) {
        Logger.e(throwable)
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.something_went_wrong)
            .setMessage(throwable.message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { (activity as? WalletSetupHost)?.close() }
            .show()
    }
}
