package com.zalveria.android.feature.referral.data

import android.content.Context
import unnamed.AppSettings
import unnamed.BaseChartSettings
import unnamed.StringPreference

/**
 * Keeps the referral code and a pending sign-up flag in preferences; the flag starts as false.
 */
class PersistentReferralCodeStorage(context: Context) : BaseChartSettings(context), AppSettings {

    private var code by StringPreference()
    private var pendingSignUp by createOnboardingState(false)

}
