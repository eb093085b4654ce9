/*
 * Shows a single full-screen chart for the instrument named by the launching intent's
 * "key_instrument_id" extra, keeping the screen awake while it is open. On first creation it
 * builds a ChartFragment with fullscreen and info drawing turned on, and places it in the window's
 * content area.
 */
package com.zalveria.android.feature.chart.presentation

import android.os.Bundle
import android.view.WindowManager
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.activity.BaseActivity
import unnamed.ChartFragment
import unnamed.oc

class ChartActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        supportActionBar?.f()

        val instrumentId: InstrumentId? = intent.getParcelableExtra("key_instrument_id")
        // Launching without the extra fails at once with IllegalArgumentException, before any
        // fragment is built.
        requireNotNull(instrumentId) { "InstrumentId required" }

        // After recreation the fragment manager restores the fragment already added, so adding it
        // again would stack a second chart.
        if (savedInstanceState == null) {
            val chartFragment = ChartFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("fullscreen", true)
                    putBoolean("draw_info", true)
                    putParcelable("key_instrument_id", instrumentId)
                }
            }
            val transaction = oc(supportFragmentManager)
            transaction.j(android.R.id.content, chartFragment, null)
            transaction.e()
        }
    }
}
