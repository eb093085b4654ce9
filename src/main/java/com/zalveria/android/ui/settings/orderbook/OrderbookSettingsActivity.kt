/*
 * Shows the order book settings layout under an action bar with an up arrow and the order book
 * settings title. Pressing that arrow finishes the activity. Every other menu item goes to the
 * default handling.
 */
package com.zalveria.android.ui.settings.orderbook

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class OrderbookSettingsActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orderbook_settings)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.settings_orderbook_title)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow only closes this screen, so whatever screen lies beneath it shows again.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
