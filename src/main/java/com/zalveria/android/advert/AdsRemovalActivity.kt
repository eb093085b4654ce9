/*
 * Shows the ad-removal purchase screen. onCreate inflates the layout, installs the toolbar with an
 * up arrow, and attaches two observers to the view model's LiveData: one fills in period labels
 * and prices, and the other marks the selected product and rewires the buy buttons. Those
 * observers read the view getters below, so setContentView must run first.
 */
package com.zalveria.android.advert

import android.os.Bundle
import android.view.MenuItem
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.ui.advert.AdsRemovalViewModel
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen for buying or restoring ad removal; the layout views are looked up after setContentView,
 * so the observers below rely on onCreate having run first.
 */
class AdsRemovalActivity : BaseActivity() {

    /**
     * Koin resolves this lazily and keeps it in the activity's ViewModelStore, so the same
     * instance survives configuration changes.
     */
    internal val viewModel: AdsRemovalViewModel by viewModel()

    /**
     * Each getter looks the view up again on every read, and the !! throws if it is read before
     * setContentView or if the layout lacks the id.
     */
    internal val textMonthly: TextView get() = findViewById<TextView>(R.id.textMonthly)!!
    internal val btnMonthly: Button get() = findViewById<Button>(R.id.btnMonthly)!!
    internal val checkMonthly: ImageView get() = findViewById<ImageView>(R.id.checkMonthly)!!
    internal val textYearly: TextView get() = findViewById<TextView>(R.id.textYearly)!!
    internal val btnYearly: Button get() = findViewById<Button>(R.id.btnYearly)!!
    internal val checkYearly: ImageView get() = findViewById<ImageView>(R.id.checkYearly)!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ads_removal)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        viewModel.purchasedProducts.observe(this, ProductPricesObserver(
            this))
        viewModel.purchasedProductLiveData.observe(this, ProductSelectionObserver(
            this))
        findViewById<Button>(R.id.btn_restore)!!.setOnClickListener(RestoreClickListener(
            this))
    }

    /**
     * onStart runs each time the activity becomes visible, so products are reloaded on every
     * return to this screen.
     */
    override fun onStart() {
        super.onStart()
        // The products are loaded on the first start; the store's billing connects on its own.
        viewModel.loadProducts()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
