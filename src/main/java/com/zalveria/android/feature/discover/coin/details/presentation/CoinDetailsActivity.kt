/*
 * Opens the coin details screen by reading the coin code and id from the launching intent and
 * hosting a CoinDetailsFragment built from them.
 */
package com.zalveria.android.feature.discover.coin.details.presentation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

class CoinDetailsActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val coinCode = intent?.getStringExtra("coin_code") ?: throw IllegalStateException("No coinCode")
        // A missing id yields -1; the throw fires only when the intent is null.
        val coinId = intent?.getLongExtra("coin_id", -1L) ?: throw IllegalStateException("No coinId")

        // The fragment is added only on a fresh start, which avoids a duplicate after recreation.
        if (savedInstanceState == null) {
            supportFragmentManager.start(
                CoinDetailsFragment.newInstance(coinId, coinCode)
            )
        }
    }

}
