/*
 * Wraps a PinError in an exception, as a data class that compares by that error.
 */
package com.zalveria.android.feature.wallet.setup.security.presentation

import unnamed.PinError

data class PinValidationException(
    val error: PinError
) : Exception()
