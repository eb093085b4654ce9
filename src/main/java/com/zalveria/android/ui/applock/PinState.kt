package com.zalveria.android.ui.applock

/** State of the PIN entry on the app lock screen; it decides which icon shows beside zero. */
sealed class PinState

object EnteringPin : PinState()

object SettingNewPin : PinState()

object ConfirmingPin : PinState()

/** Checking a PIN cannot be typed into; [state] is the entry that is being checked. */
class ComputingPinState<T : PinState>(val state: T) : PinState()

/** The PIN could not be checked (not a wrong PIN: the check itself failed). */
class ErrorPinState(val error: Throwable) : PinState()

/** The PIN may be entered, or the fingerprint used instead. */
object FingerprintPinState : PinState()
