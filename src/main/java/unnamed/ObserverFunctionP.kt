/*
 * Reacts to values observed on the wallet setup security screen, with kind choosing the reaction.
 * Kinds 0 and 1 clear the error on the PIN or repeat-PIN field. Any other kind treats the value as
 * a Resource. Success routes setup onward and stops loading. Failure stops loading and maps a
 * PinValidationException to a field error message, and any other resource state shows loading.
 */
package unnamed

import com.zalveria.android.R
import com.zalveria.android.feature.wallet.setup.security.presentation.PinValidationException
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success

class ObserverFunctionP(private val fragment: WalletSetupSecurityFragment,
                        private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // bindingOrNull makes clearing an error a no-op when the view binding is gone.
            0 -> (fragment.bindingOrNull as WalletSetupSecurityBinding?)?.pinContainer?.error = null
            1 -> (fragment.bindingOrNull as WalletSetupSecurityBinding?)?.repeatPinContainer?.error = null
            else -> when (val resource = value as Resource<Unit>) {
                is Success -> {
                    fragment.routeSetupAction(true)
                    fragment.setLoading(false)
                }

                is Failure -> {
                    fragment.setLoading(false)
                    val cause = resource.throwable
                    // Failures other than PinValidationException only stop loading and show no
                    // field error.
                    if (cause is PinValidationException) {
                        when (cause.error) {
                            PinError.SETUP_EMPTY -> (fragment.requireBinding() as WalletSetupSecurityBinding).pinContainer.error =
                                fragment.getString(R.string.pin_setup_empty)
                            PinError.REPEAT_EMPTY -> (fragment.requireBinding() as WalletSetupSecurityBinding).repeatPinContainer.error =
                                fragment.getString(R.string.pin_setup_repeat_empty)
                            PinError.SETUP_LENGTH -> (fragment.requireBinding() as WalletSetupSecurityBinding).pinContainer.error =
                                fragment.getString(R.string.pin_setup_min_length, 4)
                            PinError.REPEAT_MISMATCH -> (fragment.requireBinding() as WalletSetupSecurityBinding).repeatPinContainer.error =
                                fragment.getString(R.string.pin_setup_dont_match)
                        }
                    }
                }

                else -> fragment.setLoading(true)
            }
        }
    }
}
