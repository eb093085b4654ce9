/*
 * Checks a confirmation PIN through the PinValidator and reports the outcome on result. pinLength
 * is copied from the validator once, at construction.
 */
package com.zalveria.android.ui.settings.pin

import com.zalveria.android.ui.BaseViewModel
import unnamed.LiveValue
import unnamed.LoginError
import unnamed.LoginState
import unnamed.PinValidator
import unnamed.PremiumRequired
import unnamed.Subscription

class PinConfirmationViewModel(
    private val validatior: PinValidator
) : BaseViewModel() {

    internal val result = LiveValue<LoginState<Boolean>>()

    internal val pinLength = validatior.pinLength

    internal var disposable: Subscription? = null

    fun submit(value: String) {
        // Each submit replaces the stored subscription, so disposable keeps only the latest
        // validation.
        disposable = launch(ValidatePinCall(this, value))
    }

    private class ValidatePinCall(
        private val viewModel: PinConfirmationViewModel,
        private val pin: String
    ) : () -> Subscription {

        override fun invoke(): Subscription {
            return viewModel.validatior.validate(pin)
                .subscribe { isValid, error ->
                    when {
                        // A non-null isValid takes precedence over an error, and if both are null
                        // nothing is posted.
                        isValid != null -> viewModel.result.postValue(PremiumRequired(isValid))
                        error != null -> viewModel.result.postValue(LoginError(error))
                    }
                }
        }
    }
}
