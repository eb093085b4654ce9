/*
 * Hosts the trade style editor by reading a layout UUID from the launching intent's extras and
 * handing it to a new TradeStyleEditFragment.
 */
package com.zalveria.android.feature.chart.tradetype.presentation

import android.os.Bundle
import com.zalveria.android.util.extensions.start
import java.util.UUID
import com.zalveria.android.activity.BaseActivity

class TradeStyleEditActivity : BaseActivity()
{

	override fun onCreate (savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)
		// Throws if the intent carries no extras.
		val extras = requireNotNull(intent.extras)

		// Only on first creation, because after recreation the fragment manager restores the
		// existing fragment.
		if (savedInstanceState == null) {
			val id = extras.getSerializable(KEY_LAYOUT_ID) as UUID
			val fragment = TradeStyleEditFragment()
			fragment.layoutId = id
			supportFragmentManager.start(fragment)
		}
	}

	companion object
	{
		private const val KEY_LAYOUT_ID = "KEY_LAYOUT_ID"
	}
}
