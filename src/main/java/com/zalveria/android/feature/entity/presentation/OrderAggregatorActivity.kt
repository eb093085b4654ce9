package com.zalveria.android.feature.entity.presentation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

/** The drawer's screen of the orders of all the user's accounts. */
class OrderAggregatorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.start(OrderAggregatorFragment())
        }
    }
}
