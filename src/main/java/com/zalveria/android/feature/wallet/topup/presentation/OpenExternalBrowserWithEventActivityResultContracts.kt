package com.zalveria.android.feature.wallet.topup.presentation

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import unnamed.MoonpayPaymentResult

/**
 * Opens the purchase page in a browser; the page returns to the app with its transactionStatus,
 * read as a [MoonpayPaymentResult] (null when it came back without one).
 */
class OpenExternalBrowserWithEventActivityResultContracts : ActivityResultContract<String, MoonpayPaymentResult?>() {

    override fun createIntent(context: Context, input: String): Intent =
        Intent(Intent.ACTION_VIEW, Uri.parse(input))

    override fun parseResult(resultCode: Int, intent: Intent?): MoonpayPaymentResult? {
        val status = intent?.data?.getQueryParameter("transactionStatus") ?: return null
        return MoonpayPaymentResult.entries.firstOrNull { it.status == status }
    }
}
