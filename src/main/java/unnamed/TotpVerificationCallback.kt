/*
 * Selects a lambda by index: index 0 takes a String from code input, and any other index takes an
 * Int and resets the login result and the snackbar.
 */
package unnamed

import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment

fun TotpVerificationFragment.TotpVerificationCallback(index: Int) = when (index) {
    0 -> { it: String ->
        // Clear a shown code error once the input changes
        if (view != null) {
            // The login result is reset only when an error is shown, but the end icon is updated
            // on every call while the view exists.
            if (requireBinding().layoutCode.error != null) {
                requireBinding().layoutCode.error = null
                viewModel.mutableLoginResult.postValue(null)
            }
            updateEndIcon()
        }
    }
    else -> { _: Int ->
        viewModel.mutableLoginResult.postValue(null)
        snackbar = null
    }
}
