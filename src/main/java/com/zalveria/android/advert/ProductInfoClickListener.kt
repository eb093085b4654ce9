/*
 * Opens the billing terms page for one product by formatting url_billing_terms with the product's
 * id and the app's package name into a VIEW intent.
 */
package com.zalveria.android.advert

import android.content.Intent
import android.net.Uri
import android.view.View
import com.zalveria.android.R
import unnamed.SubscriptionProduct

internal class ProductInfoClickListener(
    private val outer: ProductSelectionObserver,
    private val product: SubscriptionProduct,
) : View.OnClickListener {

    override fun onClick(v: View) {
        outer.activity.startActivity(Intent(Intent.ACTION_VIEW,
            Uri.parse(outer.activity.getString(R.string.url_billing_terms,
                product.id,
                outer.activity.packageName))))
    }
}
