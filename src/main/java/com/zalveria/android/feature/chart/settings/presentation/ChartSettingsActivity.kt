/*
 * Hosts the chart settings screen. It sets up the action bar and, on first creation, starts
 * NavChartSettingsFragment with the layout id and target read from the launching intent's extras.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start
import unnamed.layoutIdOf
import unnamed.targetOf

class ChartSettingsActivity : BaseActivity() {

	public override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		supportActionBar?.apply {
			setDisplayShowHomeEnabled(true)
			setDisplayHomeAsUpEnabled(true)
			setTitle(R.string.chart_global_edit_title)
		}

		// On recreation the fragment manager restores the existing fragment, so a new one is
		// started only the first time.
		if (savedInstanceState == null) {
			supportFragmentManager.start(
				NavChartSettingsFragment.newInstance(
					layoutId = intent!!.extras!!.layoutIdOf(),
					target = intent!!.extras!!.targetOf(),
				),
			)
		}
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean {
		return when (item.itemId) {
			android.R.id.home -> {
				finish()
				true
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	companion object {
		const val DEFAULT_OPTIONS = 0
	}
}
