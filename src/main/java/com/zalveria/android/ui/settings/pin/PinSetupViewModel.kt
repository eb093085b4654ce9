/*
 * Drives a two-step PIN setup. The first submit moves state from Setup to Comfirmation. The second
 * compares pin with confirmPin and reports the match on pinValid. When they agree, it saves
 * through PinSetupUseCase, posting LoginWaiting and then the outcome to result.
 */
package com.zalveria.android.ui.settings.pin

import com.zalveria.android.ui.BaseViewModel
import unnamed.LiveValue
import unnamed.LoginError
import unnamed.LoginState
import unnamed.LoginWaiting
import unnamed.PinSetupStep
import unnamed.PinSetupUseCase
import unnamed.PremiumRequired
import unnamed.Subscription

class PinSetupViewModel constructor(private val pinSetupUseCase: PinSetupUseCase) : BaseViewModel() {

    internal val state = LiveValue<PinSetupStep>()
    internal val result = LiveValue<LoginState<Boolean>>()
    internal val pinMatch = LiveValue<Boolean>()
    internal val pinValid = LiveValue<Boolean>()

    internal var pin: String? = null
    internal var confirmPin: String? = null

    private var disposable: Subscription? = null

    init {
        state.value = PinSetupStep.Setup
        pinMatch.value = false
        // pinValid starts true and changes only when a confirmation is checked.
        pinValid.value = true
    }

    fun submit() {
        if (state.value == PinSetupStep.Setup) {
            state.postValue(PinSetupStep.Comfirmation)
        } else {
            // Both entries must be set and equal: pin "1234" with confirmPin "1243" posts false,
            // and nothing is saved.
            val isValid = pin != null && confirmPin != null && pin == confirmPin
            pinValid.postValue(isValid)
            if (isValid) {
                savePin(confirmPin!!)
            }
        }
    }

    private fun savePin(pin: String) {
        result.postValue(LoginWaiting)
        disposable = launch(SavePinCall(this, pin))
    }

    private class SavePinCall(
        private val viewModel: PinSetupViewModel,
        private val pin: String
    ) : () -> Subscription {

        override fun invoke(): Subscription {
            return viewModel.pinSetupUseCase.save(pin)
                .subscribe { result, error ->
                    if (result != null) {
                        viewModel.result.postValue(PremiumRequired(true))
                    }
                    if (error != null) {
                        viewModel.result.postValue(LoginError(error))
                    }
                }
        }
    }
}
