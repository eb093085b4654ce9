/*
 * Shows WalletTopUpFragment in the shared wallet setup layout, with that layout's toolbar as the
 * action bar and an up arrow.
 */
package com.zalveria.android.feature.wallet.topup.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

/** Top-up of the wallet with a payment provider, in one screen. */
class WalletTopUpActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The fragment is added only on a first start. After recreation the fragment manager
        // restores it, and replacing it again would drop the restored instance and its state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, WalletTopUpFragment())
                .commit()
        }
    }
}
