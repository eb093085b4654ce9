/*
 * Opens the Pro subscription screen: the activity sets its layout and, on a first start only, puts
 * a PaidSubscriptionFragment into the window's content container (android.R.id.content), not into
 * a view of that layout. Other code gets the launch intent from the companion.
 */
package com.zalveria.android.feature.pro.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

/**
 * Hosts the Pro subscription screen (PaidSubscriptionFragment).
 */
class PaidSubscriptionActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paid_subscriptions)

        // After recreation the fragment manager restores the fragment.
        if (savedInstanceState == null) {
            supportFragmentManager
                .beginTransaction()
                .replace(android.R.id.content, PaidSubscriptionFragment())
                .commit()
        }
    }

    companion object {
        const val DEFAULT_SOURCE = "default"

        @JvmStatic
        fun makeIntent(context: Context): Intent = Intent(context, PaidSubscriptionActivity::class.java)

        @JvmStatic
        fun createIntent(context: Context): Intent = makeIntent(context)
    }
}
