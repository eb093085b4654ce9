/*
 * Hosts ClockSettingsFragment in the container view, under an action bar whose up arrow closes the
 * screen.
 */
package com.zalveria.android.ui.settings.clock

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class ClockSettingsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_clock_settings)
        // Only on first creation, because after recreation the fragment manager restores the
        // fragment itself.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.container, ClockSettingsFragment()).commitNow()
        }
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes the activity rather than navigating to a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    companion object
}
