/*
 * Hosts the seed phrase reveal flow. It sets up the toolbar with an up button and places
 * SeedphraseWarningFragment in the container only on first creation. After recreation, the
 * fragment manager restores whichever fragment was showing.
 */
package com.zalveria.android.feature.wallet.seedphrase.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class SeedphraseRevealActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        if (savedInstanceState == null) {
            val fragment = SeedphraseWarningFragment()
            supportFragmentManager.beginTransaction()
                .replace(
                    R.id.container,
                    fragment
                )
                .commit()
        }
    }
}
