package com.zalveria.android.advert

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.ui.advert.AdsRemovalViewModel
import kotlinx.android.synthetic.main.activity_ads_removal.*
import org.koin.android.viewmodel.ext.android.viewModel
import unnamed.ThemeUtils

/**
 * Screen for buying or restoring ad removal; the layout views are reached through synthetic
 * accessors, so the observers below rely on setContentView having run first.
 */
class AdsRemovalActivity : BaseActivity() {

    internal val viewModel: AdsRemovalViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads_removal)

        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Observers are tied to this activity's lifecycle, so updates stop after it is destroyed
        // and resume with the latest value on restart.
        viewModel.purchasedProducts.observe(this, ProductPricesObserver(
            this))
        viewModel.purchasedProductLiveData.observe(this, ProductSelectionObserver(
            this))
        btn_restore.setOnClickListener(RestoreClickListener(
            this))
    }

    override fun getStatusBarColor(): Int = ThemeUtils.getStatusBarColor()

    override fun onStart() {
        super.onStart()
        // Billing is initialised on every start, then products are loaded in a coroutine on the
        // view model.
        viewModel.billingProvider.initAsync()
        val model = viewModel
        model.launch { model._loadSnkears() }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar's up arrow behaves like the back button.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
