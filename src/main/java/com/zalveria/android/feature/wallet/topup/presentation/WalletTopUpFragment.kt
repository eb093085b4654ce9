/*
 * Shows a buy screen that waits for a string from WalletRedirectViewModel's accountLiveData, then
 * opens it through an external-browser activity-result launcher whose result goes to the
 * activity-scoped MoonpayViewModel. Each emission is stored in state and passed through
 * handleResource, and the buy button runs handleResource again on the last stored state. Success
 * records the launch on an IO thread and opens the browser, Failure shows an error dialog, and any
 * other state shows the progress bar.
 */
package com.zalveria.android.feature.wallet.topup.presentation

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.None
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MoonpayViewModel
import unnamed.WalletRedirectViewModel
import unnamed.WalletSetupPurchaseBinding as WalletTopUpBinding

class WalletTopUpFragment : BaseBindingFragment<WalletTopUpBinding>() {

    override val screen = Analytics.Screen.WalletTopUp
    private val viewModel: WalletRedirectViewModel by viewModel()
    /**
     * Scoped to the host activity, so this is the same instance any other fragment in that
     * activity gets through activityViewModel.
     */
    private val sharedViewModel: MoonpayViewModel by activityViewModel()

    private lateinit var moonpayLauncher: ActivityResultLauncher<String>

    private var isLoading = false
    /**
     * Starts as None, so a tap before the first emission takes the else branch and only shows the
     * progress bar.
     */
    private var state: Resource<String> = None

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the activity result API needs registration before the
        // fragment is started; handleResult receives whatever the contract returns.
        moonpayLauncher =
            registerForActivityResult(OpenExternalBrowserWithEventActivityResultContracts()) {
                sharedViewModel.handleResult(it)
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(requireSupportActionBar()) {
            setTitle(R.string.wallet_setup_purchase_buy)
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        // Hides the progress bar first, and handleResource shows it again if the new state is
        // neither Success nor Failure; a Success emission opens the browser with no tap needed.
        viewModel.accountLiveData.observe(viewLifecycleOwner) { newState ->
            isLoading = false
            binding.progress.visibility = View.GONE
            state = newState
            handleResource()
        }

        // Reuses the last stored state rather than requesting a new one, so after a Failure a tap
        // shows the same error dialog again.
        binding.buttonBuy.setOnClickListener {
            handleResource()
        }
    }

    private fun handleResource() {
        when (val resource = state) {
            is Success -> {
                // The local copy makes the lambda below capture the view model instance instead of
                // the fragment.
                val viewModel = viewModel
                // Runs onTopUpLaunched on an IO thread without waiting for it, logs any error, and
                // ties the subscription to the view model's composite disposable; the browser
                // launch below does not depend on it finishing.
                viewModel.compositeDisposable.add(
                    Completable.fromAction { viewModel.onTopUpLaunched() }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ }, Logger::e)
                )
                moonpayLauncher.launch(resource.data)
            }
            is Failure -> showError(exception = resource.throwable)
            else -> {
                isLoading = true
                binding.progress.visibility = View.VISIBLE
            }
        }
    }

    private fun showError(exception: Throwable) {
        // Both buttons and the dismiss listener do nothing beyond closing the dialog, so no retry
        // is triggered from here.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.something_went_wrong)
            .setMessage(exception.message)
            .setPositiveButton(R.string.ok) { _, _ -> }
            .setNegativeButton(R.string.cancel, null)
            .setOnDismissListener { }
            .show()
    }
}
