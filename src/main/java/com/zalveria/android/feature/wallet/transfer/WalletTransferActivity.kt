/*
 * Hosts the wallet transfer form, building WalletTransferFragment from the launching intent's
 * "XID" and "BALANCE_ID" extras.
 */
package com.zalveria.android.feature.wallet.transfer

import android.os.Build
import android.os.Bundle

import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.extensions.start

import java.util.UUID

class WalletTransferActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wallet_transfer)

        // Only on first creation, since after recreation the fragment manager restores the
        // fragment already added.
        if (savedInstanceState == null)
            supportFragmentManager.start(
                WalletTransferFragment.newInstance(
                    xid = (if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.S_V2) {
                        intent.getSerializableExtra("XID")
                    } else {
                        intent.getSerializableExtra("XID", UUID::class.java)
                    }) as UUID,
                    balanceId = intent.getStringExtra("BALANCE_ID")
                )
            )
    }
}
