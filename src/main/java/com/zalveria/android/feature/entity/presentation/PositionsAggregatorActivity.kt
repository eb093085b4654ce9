package com.zalveria.android.feature.entity.presentation

import android.os.Bundle
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

/** The drawer's screen of the positions of all the user's accounts. */
class PositionsAggregatorActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.start(PositionsAggregatorFragment())
        }
    }
}
