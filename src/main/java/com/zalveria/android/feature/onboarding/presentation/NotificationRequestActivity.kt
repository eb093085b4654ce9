/*
 * Hosts OnboardingNotificationFragment on a screen of its own and, when the caller asks for it,
 * opens PaidSubscriptionActivity as the screen closes. The fragment is added under a fixed tag so
 * that the Skip button can find it again and call its skip(). The screen closes when the fragment
 * reports through onPageDone or on system back, and both paths check the same promo flag first.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.start
import unnamed.FragmentRefresher
import unnamed.NotificationRequestBinding
import unnamed.TabSelectionListener

class NotificationRequestActivity : BaseActivity(), TabSelectionListener {

    private var showSubscriptionPromo = false

    override val analyticsScreen: Analytics.Screen = Analytics.Screen.Onboarding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults to false, so without the extra, closing only finishes this screen.
        showSubscriptionPromo = intent.getBooleanExtra(EXTRA_SHOW_SUBSCRIPTION_PROMO_AFTER, false)
        val binding = NotificationRequestBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportFragmentManager.start(
            OnboardingNotificationFragment(),
            R.id.fragment_container,
            TAG_NOTIFICATION_REQUEST,
        )
        // Because of the as? cast, Skip does nothing if the fragment under the tag is missing or
        // is not a FragmentRefresher.
        binding.buttonSkip.setOnClickListener {
            (supportFragmentManager.findFragmentByTag(TAG_NOTIFICATION_REQUEST) as? FragmentRefresher)?.skip()
        }
        onBackPressedDispatcher.addCallback(this) {
            if (showSubscriptionPromo) {
                startActivity(Intent(this@NotificationRequestActivity, PaidSubscriptionActivity::class.java))
            }
            finish()
        }
    }

    /**
     * The page number is ignored, so any report ends this screen.
     */
    override fun onPageDone(page: Int) {
        if (showSubscriptionPromo) {
            startActivity(Intent(this, PaidSubscriptionActivity::class.java))
        }
        finish()
    }

    companion object {

        const val EXTRA_SHOW_SUBSCRIPTION_PROMO_AFTER = "show_subscription_promo_after"

        private const val TAG_NOTIFICATION_REQUEST = "notification_request"

    }

}
