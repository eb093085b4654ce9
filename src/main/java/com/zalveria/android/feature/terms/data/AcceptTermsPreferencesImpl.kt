/*
 * Stores whether the terms were accepted as a property delegated to the inherited settings base,
 * defaulting to false.
 */
package com.zalveria.android.feature.terms.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.TermsPreferences

class AcceptTermsPreferencesImpl(context: Context) : BaseChartSettings(context), TermsPreferences {
    override var isTermsAcceptedPersistent by createOnboardingState(false)
}
