/*
 * Hosts the positions list in its own screen, with the content coming from its layout and a titled
 * action bar carrying an up arrow.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class PositionListActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_positions)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setTitle(R.string.nav_positions)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The up arrow finishes this activity, returning to whatever screen lies beneath it
            // instead of opening a parent screen.
            android.R.id.home -> {
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

}
