/*
 * Shows the lock settings layout under an action bar with an up arrow and the lock settings title.
 * The arrow finishes the activity, and other menu items go to the default handling.
 */
package com.zalveria.android.ui.settings.pin

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class LockSettingsActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pin_settings)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.settings_lock_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
