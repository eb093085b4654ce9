package com.zalveria.android.ui.applock

/** Progress of a fingerprint check on the app lock screen. */
sealed class CheckFingerState

object CheckFingerInit : CheckFingerState()

object CheckFingerComplete : CheckFingerState()

class CheckFingerError(val error: Throwable) : CheckFingerState()

/** Too many attempts: the sensor is locked out for now. */
object CheckFingerFull : CheckFingerState()
