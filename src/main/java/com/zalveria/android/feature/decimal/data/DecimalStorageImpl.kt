/*
 * Keeps decimal display settings as properties delegated to the global settings base: zero
 * shrinking is on by default with a threshold of 4, and the dialog flag is off.
 */
package com.zalveria.android.feature.decimal.data

import android.content.Context
import unnamed.BaseGlobalSettings
import unnamed.DecimalSettings

class DecimalStorageImpl(
    context: Context
) : BaseGlobalSettings(context), DecimalSettings {

    override var shrinkZeros: Boolean by createOnboardingState(initValue = true)

    override var shrinkZerosAfter: Int by createIntState(initValue = 4)

    var shouldShowDecimalDialog: Boolean by createOnboardingState(initValue = false)
}
