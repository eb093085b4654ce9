/*
 * Hosts the account details screen: it reads the exchange id and account UUID from the launching
 * intent and starts an AccountDetailsFragment for them, but only on first creation.
 */
package com.zalveria.android.feature.account.details.presentation

import android.os.Bundle
import android.view.WindowManager
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.shouldKeepScreenOn
import com.zalveria.android.util.extensions.start
import java.util.UUID

class AccountDetailsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (shouldKeepScreenOn()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // Both extras are required; if either is missing, the non-null cast fails and onCreate
        // throws.
        val exchangeId = this.intent.getSerializableExtra("EXTRA_EXCHANGE_ID") as String
        val xid = this.intent.getSerializableExtra("EXTRA_XID") as UUID

        if (savedInstanceState == null) {
            supportFragmentManager.start(AccountDetailsFragment.forAccount(exchangeId, xid))
        }
    }
}
