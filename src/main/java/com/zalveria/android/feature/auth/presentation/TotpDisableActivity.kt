/*
 * Hosts the TOTP disable fragment in an activity whose toolbar shows a clear icon instead of a
 * title, and makes the up button act like back.
 */
package com.zalveria.android.feature.auth.presentation

import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.util.extensions.start
import unnamed.AppActivity
import unnamed.TotpDisableFragment

class TotpDisableActivity : AppActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_totp_setup)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_action_clear)
        }

        // On a restored instance the fragment manager brings back the existing fragment itself, so
        // start is called only on a fresh creation.
        if (savedInstanceState == null) {
            supportFragmentManager.start(TotpDisableFragment(), R.id.container)
        }
    }

    override fun onSupportNavigateUp() = true.also {
        onBackPressed()
    }

}
