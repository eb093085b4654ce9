package com.zalveria.android.feature.wallet.presentation

import android.os.Bundle
import android.os.Looper
import com.zalveria.android.R
import com.zalveria.test.FragmentHostActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Holds the wallet tab (tag "wallet") as the bottom navigation does; the wallet tests open it. */
class WalletTabHostActivity : FragmentHostActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.beginTransaction().add(R.id.container, NavWalletFragment(), "wallet").commitNow()
    }

    companion object {
        /** The host, set up, and its wallet tab, once the main looper has run. */
        fun open(): Pair<WalletTabHostActivity, NavWalletFragment> {
            val host = Robolectric.buildActivity(WalletTabHostActivity::class.java).setup().get()
            val tab = host.supportFragmentManager.findFragmentByTag("wallet") as NavWalletFragment
            shadowOf(Looper.getMainLooper()).idle()
            return host to tab
        }
    }
}
