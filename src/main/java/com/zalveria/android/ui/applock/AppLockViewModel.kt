/*
 * Gates the app behind a PIN or a fingerprint scan. Typed digits gather in pinInput;
 * PinValidationAction checks that buffer, calls appLockManager.unlock() on true, clears the buffer
 * through resetPin on false or error, and in every case hands the outcome to pinResult. The
 * fingerprint callback reports separately to authResult and also unlocks on success. The failures
 * counter and failureCount move together, so the screen sees a running total.
 */
package com.zalveria.android.ui.applock

import android.hardware.fingerprint.FingerprintManager
import com.zalveria.android.ui.BaseViewModel
import unnamed.AppLockManager
import unnamed.ExchangeKeeper
import unnamed.FingerprintAuthException
import unnamed.FingerprintHelper
import unnamed.LoginError
import unnamed.LoginInProgress
import unnamed.LoginState
import unnamed.PinInputState
import unnamed.PinValidationUseCase
import unnamed.PremiumRequired
import unnamed.al
import unnamed.eei
import unnamed.eeo
import unnamed.efd
import unnamed.efi
import unnamed.evf
import unnamed.ewn
import unnamed.fjc
import unnamed.su

class AppLockViewModel(
  private val pinValidationUseCase: PinValidationUseCase,
  private val appLockManager: AppLockManager,
  private val fingerprintHelper: FingerprintHelper
): BaseViewModel(), fjc {
  val authResult = al<LoginState<Boolean>>()
  val pinResult = al<LoginState<Boolean>>()
  val state = al<PinInputState>()
  val failureCount = al<Int>()
  private var pinDisposable: eeo? = null
  var fingerprintDisposable: eeo? = null
  private val pinInput = StringBuilder()
  /**
   * Raised only in resetPin, before it is handed on: the first failure publishes 1, the second 2.
   * Nothing shown sets it back to zero.
   */
  private var failures = 0
  /**
   * Read once at construction, so this value stays fixed for the life of the view model.
   */
  private val pinLength = pinValidationUseCase.pinLength()

  fun isFingerprintAvailable(): Boolean {
    // Both must hold. Because of short-circuiting, the lock manager is not asked when the helper
    // reports false.
    return fingerprintHelper.isAvailable() && appLockManager.isFingerprintEnabled()
  }

  private val fingerprintCallback = object:su() {
    override fun a(errMsgId: Int, errString: CharSequence?) {
      // A cancelled scan is not reported as an error.
      if(errMsgId != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
        authResult.a(LoginError(FingerprintAuthException(errMsgId, errString?.toString())))
      }
    }

    override fun a() {
      // The lock is lifted before authResult learns of success.
      appLockManager.unlock()
      authResult.a(PremiumRequired(true))
    }

    override fun b() {
      // Reports false without unlocking and without an exception, unlike the error path above.
      authResult.a(PremiumRequired(false))
    }
  }

  // Watches the exchange state and keeps the subscription returned on progress or error.
  private class PinObserveAction(private val viewModel: AppLockViewModel): ewn(0), evf<eeo> {
    override fun invoke() =
      ExchangeKeeper.observeAccountState().
        a(eei.a()).
        b(efi { loginState ->
          if(loginState is LoginInProgress || loginState is LoginError) {
            // The subscription is kept only for in-progress or error states; other states leave
            // pinDisposable unchanged.
            viewModel.pinDisposable = ExchangeKeeper.reconnect()
          }
        }
      )
  }

  // Checks the entered pin and publishes the outcome to pinResult.
  private class PinValidationAction(private val viewModel: AppLockViewModel): ewn(0), evf<eeo> {
    override fun invoke() =
      viewModel.pinValidationUseCase.
        validate(viewModel.pinInput.toString()).
        a(efd { result, error ->
            if(result != null) {
              if(result) {
                viewModel.appLockManager.unlock()
              } else {
                // A wrong PIN counts as a failure and clears the digits, yet it is still reported
                // as PremiumRequired(false).
                viewModel.resetPin()
              }
              viewModel.pinResult.a(PremiumRequired(result))
            } else if(error != null) {
              viewModel.resetPin()
              viewModel.pinResult.a(LoginError(error))
            }
          }
        )
  }

  private fun resetPin() {
      // setLength(0) empties the buffer in place, and the failure count goes up by one.
      pinInput.setLength(0)
      failureCount.a(++failures)
      // After the third failure, failureCount receives 3 and then state receives Failure.
      state.a(PinInputState.Failure)
  }
}
