/*
 * Hosts the two-factor disable screen: a toolbar whose clear icon acts as up, with the disable
 * fragment placed in the container on first creation.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.zalveria.android.R
import com.zalveria.android.util.extensions.start

class TotpDisableActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_totp_setup)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_clear)
        }

        // After recreation the fragment manager restores the existing fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.start(TotpDisableFragment(), R.id.container)
        }
    }

    /**
     * Sends up through the back dispatcher, so the clear icon behaves like back; returning true
     * marks it handled.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }
}
