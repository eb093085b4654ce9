/*
 * Screen where the user sets a PIN during wallet setup, or skips it. Both text fields push their
 * text into the injected PinSetupViewModel. setupPin runs from the button or from the keyboard's
 * done action on the second field. The observed state drives the busy overlay, and a Success hands
 * off to routeSetupAction with true, while Skip calls it with false. The fingerprint group is
 * shown only when biometric auth is available.
 */
package com.zalveria.android.feature.wallet.setup.security.presentation

import android.os.Bundle
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.extensions.setImeOnDoneListener
import org.koin.android.ext.android.inject
import unnamed.PinSetupViewModel
import unnamed.WalletFlow
import unnamed.WalletSetupHost
import unnamed.WalletSetupSecurityBinding

class WalletSetupSecurityFragment : BaseBindingFragment<WalletSetupSecurityBinding>() {

    private val viewModel by inject<PinSetupViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().apply {
            setTitle(R.string.settings_lock_enable)
            setDisplayShowTitleEnabled(true)
        }
        // Every emission resets the busy overlay, so any state other than Loading clears it.
        viewModel.state.observe(viewLifecycleOwner) {
            setLoading(it is Loading)
            if (it is Success) {
                routeSetupAction(true)
            }
        }

        val isFingerprintAuthAvailable = viewModel.biometricHelper.isFingerprintAuthAvailable()
        binding.groupFingerprint.isVisible = isFingerprintAuthAvailable
        binding.fingerprintSetupText.setOnClickListener { }

        // Each edit copies the full text into the view model, so setupPin reads the current values
        // of both fields.
        binding.editTextPin.afterTextChanged { viewModel.pin = it }
        binding.editTextRepeatPin.afterTextChanged { viewModel.repeatedPin = it }
        binding.editTextRepeatPin.setImeOnDoneListener {
            viewModel.setupPin()
        }
        binding.fingerprintSetupText.setOnClickListener { }
        binding.buttonSetupPin.setOnClickListener { viewModel.setupPin() }
        binding.buttonSkip.setOnClickListener { routeSetupAction(false) }
    }

    fun routeSetupAction(hasCreatedPin: Boolean) {
        // The host is searched in the parent fragments first, then in the activity
        val walletSetupHost = generateSequence(parentFragment) { it.parentFragment }
            .firstOrNull { it is WalletSetupHost } as? WalletSetupHost
            ?: activity as? WalletSetupHost

        // Only the WalletSetupActivity routes the flow; another host is left as it is.
        val setupActivity = walletSetupHost as? WalletSetupActivity
        if (setupActivity != null) {
            when (setupActivity.action) {
                // The flag is inverted here: skipping passes true, and a created PIN passes false.
                WalletFlow.CREATE -> setupActivity.startPurchase(!hasCreatedPin)
                WalletFlow.CONNECT -> setupActivity.completeConnectSetup(!hasCreatedPin)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        // While busy, the progress is shown and the container is set to intercept touch events;
        // both are undone by the next non-Loading state.
        binding.progress.isInvisible = !isLoading
        binding.interceptContainer.interceptTouchEvents = isLoading
    }
}
