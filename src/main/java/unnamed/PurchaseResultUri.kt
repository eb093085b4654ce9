/*
 * Recognizes the purchase-result deep link by comparing its scheme, authority and path with a
 * fixed URI, then maps its transactionStatus query parameter to a MoonpayPaymentResult.
 */
package unnamed

import android.content.Intent
import android.net.Uri

object PurchaseResultUri {

    private val PURCHASE_RESULT_URI = Uri.Builder()
        .scheme("tt")
        .authority("quillmark.example")
        .path("purchase_result")
        .build()

    fun isPurchaseResult(uri: Uri): Boolean {
        return uri.scheme == PURCHASE_RESULT_URI.scheme &&
                uri.authority == PURCHASE_RESULT_URI.authority &&
                uri.path == PURCHASE_RESULT_URI.path
    }

    fun parseTransactionStatus(intent: Intent?): MoonpayPaymentResult? {
        val data = intent?.data
        if (data == null || !isPurchaseResult(data)) {
            return null
        }
        val statusString = data.getQueryParameter("transactionStatus")
        // Returns null when the parameter is absent or matches no value's status.
        return MoonpayPaymentResult.values().find { it.status == statusString }
    }
}
