/*
 * Hosts OrderStyleEditFragment and hands it the UUID stored under KEY_LAYOUT_ID in the launch
 * intent; the fragment is added only on first creation.
 */
package com.zalveria.android.feature.chart.ordertype.presentation

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.util.extensions.start
import java.util.UUID

class OrderStyleEditActivity : AppCompatActivity() {

    companion object {
        const val KEY_LAYOUT_ID = "KEY_LAYOUT_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Starting this screen without extras throws IllegalArgumentException.
        val extras = intent.extras ?: throw IllegalArgumentException("Required value was null.")

        // After recreation the fragment manager restores the fragment, so it is not added again.
        if (savedInstanceState == null)
            supportFragmentManager.start(OrderStyleEditFragment().apply {
                layoutId = extras.getSerializable(KEY_LAYOUT_ID) as UUID
            })
    }
}
