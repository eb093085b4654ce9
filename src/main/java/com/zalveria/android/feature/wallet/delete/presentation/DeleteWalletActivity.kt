package com.zalveria.android.feature.wallet.delete.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

/** Deletion of the wallet's keys from the device, in one screen. */
class DeleteWalletActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_setup)
        // the fragment brings its own toolbar and makes it the action bar
        findViewById<Toolbar>(R.id.toolbar)!!.isVisible = false

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, DeleteWalletFragment())
                .commit()
        }
    }
}
