/*
 * Hosts the exchange explore screen. It inflates the layout, makes its toolbar the action bar with
 * up navigation, and on first creation adds an ExchangeExploreFragment for the required
 * exchange_id extra. The binding is public so the fragment can reach its divider, and it is
 * cleared on destroy.
 */
package com.zalveria.android.feature.explore.presentation

import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start
import unnamed.ExchangeExploreBinding

class ExchangeExploreActivity : BaseActivity() {

    var binding: ExchangeExploreBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ExchangeExploreBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        // requireNotNull throws IllegalArgumentException when the extra is missing.
        val exchangeId = requireNotNull(intent.getStringExtra("exchange_id"))

        // On recreation the fragment manager restores the earlier fragment, so adding one again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.start(
                ExchangeExploreFragment.newInstance(exchangeId = exchangeId),
                R.id.container,
            )
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
