package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.test.FragmentHostActivity

/** Holds the wallet tab (tag "wallet") as the bottom navigation does; the wallet tests open it. */
class WalletTabHostActivity : FragmentHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(R.id.container, NavWalletFragment(), "wallet").commitNow()
    }
}
