package com.zalveria.android.feature.wallet.deposit.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

/** The wallet address to deposit funds to, in one screen. */
class DepositFundsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_setup)
        // the fragment brings its own toolbar and makes it the action bar
        findViewById<Toolbar>(R.id.toolbar)!!.isVisible = false

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DepositFundsFragment())
                .commit()
        }
    }
}
