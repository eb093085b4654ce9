/*
 * An onboarding step that explains notifications and asks for the notification permission, either
 * from the Next button or when the step is skipped. Both paths use the same PermissionHelperImpl,
 * built in onCreate. They differ only in the FragmentCallback pair they pass: 2 and 3 for Next, 0
 * and 1 for skip.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import unnamed.FragmentCallback
import unnamed.FragmentRefresher
import unnamed.OnboardingNotificationBinding

class OnboardingNotificationFragment :
    BaseBindingFragment<OnboardingNotificationBinding>(),
    FragmentRefresher
{

    // Created in onCreate, so clicks and skip() work only after that point.
    private lateinit var permissionHelper: PermissionHelperImpl

    override val analyticsScreen: Analytics.Screen? = Analytics.Screen.OnboardingStepNotification

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionHelper = PermissionHelperImpl(this, requireContext())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.setText(R.string.onboarding_notification_header)
        binding.text.setText(R.string.onboarding_notification_text)
        with(binding.buttonNext) {
            setText(R.string.onboarding_enable_notifications)
        }

        with(binding.buttonNext) {
            setOnClickListener {
                permissionHelper.withNotificationPermission(
                    analyticsScreen!!,
                    false,
                    FragmentCallback(this@OnboardingNotificationFragment, 2),
                    FragmentCallback(this@OnboardingNotificationFragment, 3),
                )
            }
        }
    }

    override fun skip() {
        // The skip is logged first, and the permission request still runs afterwards with its own
        // callback pair.
        analyticsHandler.onOnboardingPageSkipped(analyticsScreen!!)
        permissionHelper.withNotificationPermission(
            analyticsScreen!!,
            false,
            FragmentCallback(this, 0),
            FragmentCallback(this, 1),
        )
    }

}
