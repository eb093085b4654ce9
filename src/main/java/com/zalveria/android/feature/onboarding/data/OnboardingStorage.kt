/*
 * Persists onboarding state through property delegates from BaseChartSettings: three boolean
 * flags, all defaulting to false, and a page index defaulting to 0. areIntroSlidesShownPersistent
 * is the only flag created with scoped = false. The functions and the onboardingPage getter read
 * the stored values, and markOnboardingFinished sets the finished flag.
 */
package com.zalveria.android.feature.onboarding.data

import android.content.Context
import unnamed.BaseChartSettings

class OnboardingStorage(context: Context) : BaseChartSettings(context) {

    var signedInDuringIntro by createOnboardingState(false)

    /**
     * Intro slides shown flag.
     */
    var areIntroSlidesShownPersistent by createOnboardingState(false, scoped = false)

    /**
     * Onboarding finished flag.
     */
    var isOnboardingFinishedPersistent by createOnboardingState(false)

    var onboardingPagePersistent by createIntState(0)

    val onboardingPage: Int
        get() = onboardingPagePersistent

    fun areIntroSlidesShown(): Boolean = areIntroSlidesShownPersistent

    fun isOnboardingFinished(): Boolean = isOnboardingFinishedPersistent

    /**
     * Only ever sets the flag to true; nothing in this class clears it.
     */
    fun markOnboardingFinished() {
        isOnboardingFinishedPersistent = true
    }
}
