/*
 * Persists a referral code and a ready-to-apply flag through preference delegates on
 * BaseChartSettings; getCode reads the stored string, readyToApply reads and writes the flag
 * created with false.
 */
package com.zalveria.android.feature.referral.data

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.ReferralCodeStorage
import unnamed.StringPreference

class PersistentReferralCodeStorage(context: Context) : BaseChartSettings(context), ReferralCodeStorage {

    var codeDelegate by StringPreference()
    var pendingSignUpDelegate by createOnboardingState(false)

    override fun getCode(): String? = codeDelegate

    override var readyToApply: Boolean
        get() = pendingSignUpDelegate
        set(value) {
            pendingSignUpDelegate = value
        }

}
