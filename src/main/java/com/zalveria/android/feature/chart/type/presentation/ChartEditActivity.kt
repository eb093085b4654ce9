/*
 * Hosts the chart style editor for one layout: createIntent packs the layout UUID into the extras,
 * and onCreate reads it back and starts a ChartEditFragment for it on first creation.
 */
package com.zalveria.android.feature.chart.type.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalveria.android.util.extensions.bundleOf
import com.zalveria.android.util.extensions.start
import java.util.UUID
import com.zalveria.android.activity.BaseActivity

class ChartEditActivity : BaseActivity() {

    companion object {
        private const val KEY_LAYOUT_ID = "KEY_LAYOUT_ID"

        fun createIntent(context: Context, layoutId: UUID): Intent {
            return Intent(context, ChartEditActivity::class.java)
                    .putExtras(bundleOf { putSerializable(KEY_LAYOUT_ID, layoutId) })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Throws when started without extras, which createIntent always supplies.
        val extras = requireNotNull(intent.extras)
        // After recreation the fragment manager restores the fragment, so it is added only when
        // there is no saved state.
        if (savedInstanceState == null) {
            val layoutId = extras.getSerializable(KEY_LAYOUT_ID) as UUID
            supportFragmentManager.start(ChartEditFragment.newInstance(layoutId))
        }
    }
}
