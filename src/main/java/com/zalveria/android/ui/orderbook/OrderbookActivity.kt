/*
 * Activity whose only work is setting activity_orderbook as its content view in onCreate; it holds
 * no state.
 */
package com.zalveria.android.ui.orderbook

import android.os.Bundle

import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity

class OrderbookActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_orderbook)
    }

    companion object
}
