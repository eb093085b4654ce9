/*
 * Hosts the seed vault screen under a toolbar and places SeedVaultFragment in its container.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.presentation

import android.app.Activity
import android.os.Bundle
import com.zalveria.android.R
import com.zalveria.android.util.extensions.start
import com.zalveria.android.activity.BaseActivity
import unnamed.SeedVaultListener

internal class SeedVaultActivity : BaseActivity(), SeedVaultListener {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seed_vault)
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Runs only on first creation, because after recreation the fragment manager restores the
        // existing fragment and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.start(SeedVaultFragment(), R.id.container)
        }

        // Defaults to canceled, so a caller gets that result unless another is set before
        // finishing.
        setResult(Activity.RESULT_CANCELED)
    }
}
