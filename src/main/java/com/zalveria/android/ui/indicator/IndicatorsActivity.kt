/*
 * Sets up an indicators screen for one instrument and one layout, and either edits a single
 * indicator or shows the indicator list. onCreate reads the instrument id, the layout id and an
 * optional indicator id from intent extras. It resolves IndicatorLayoutSource from the first two
 * before calling super.onCreate. A present indicator id opens IndicatorEditFragment directly.
 * Otherwise the list fragment is shown, view model events finish the activity or pop the back
 * stack, and back presses pop entries until none remain, then finish.
 */
package com.zalveria.android.ui.indicator

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.extensions.addHandler
import com.zalveria.android.util.extensions.start
import java.util.UUID
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import unnamed.IndicatorLayoutSource

class IndicatorsActivity : BaseActivity() {

    /**
     * Assigned in onCreate from the required layout extra; reading it before onCreate runs throws,
     * as for any unset lateinit property.
     */
    lateinit var layoutId: UUID
    lateinit var viewModel: IndicatorLayoutSource

    override fun onCreate(savedInstanceState: Bundle?) {
        // On API 32 (S_V2) and lower the untyped getter is used, and on newer levels the typed
        // overload; either way the cast to a non-null type fails if the extra is missing.
        val instrumentId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            intent.getParcelableExtra<Parcelable>("key_instrument_id") as InstrumentId
        } else {
            intent.getParcelableExtra("key_instrument_id", InstrumentId::class.java) as InstrumentId
        }
        layoutId = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            intent.getSerializableExtra("key_layout_id") as UUID
        } else {
            intent.getSerializableExtra("key_layout_id", UUID::class.java) as UUID
        }
        // An absent indicator extra gives null, which selects list mode below instead of edit
        // mode.
        val indicatorId: UUID? = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
            intent.getSerializableExtra("key_indicator_id") as UUID?
        } else {
            intent.getSerializableExtra("key_indicator_id", UUID::class.java)
        }
        // the view model has to be resolved before the fragments are restored
        viewModel = getViewModel<IndicatorLayoutSource> { parametersOf(instrumentId, layoutId) }
        super.onCreate(savedInstanceState)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.elevation = 0f
        if (indicatorId != null) {
            // Only on a fresh start: after recreation the fragment manager restores the edit
            // fragment itself, so adding it again would stack a duplicate.
            if (savedInstanceState == null) {
                supportFragmentManager.start(IndicatorEditFragment().apply { this.indicatorId = indicatorId })
            }
        } else {
            supportActionBar?.title = getString(R.string.indicators_title)
            // Any value from groups finishes the activity; the value itself is ignored.
            viewModel.groups.observe(this) {
                finish()
            }
            viewModel.activity.observe(this) {
                supportFragmentManager.popBackStack()
            }

            // A restored edit fragment on top is kept; any other state is replaced with a fresh
            // list fragment.
            if (supportFragmentManager.findFragmentById(android.R.id.content) !is IndicatorEditFragment) {
                supportFragmentManager.beginTransaction().replace(android.R.id.content, IndicatorListFragment()).commit()
            }

            // When the back stack empties, the list title is put back.
            supportFragmentManager.addOnBackStackChangedListener {
                if (supportFragmentManager.backStackEntryCount == 0) {
                    supportActionBar?.title = getString(R.string.indicators_title)
                }
            }
            // Back pops one fragment while entries remain; with an empty back stack it finishes
            // the activity.
            onBackPressedDispatcher.addHandler {
                if (supportFragmentManager.backStackEntryCount > 0) {
                    supportFragmentManager.popBackStack()
                } else {
                    finish()
                }
                true
            }
        }

    }

}
