/*
 * Asks the view model to restore earlier purchases when the restore button is tapped.
 */
package com.zalveria.android.advert

import android.view.View

internal class RestoreClickListener(private val activity: AdsRemovalActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.viewModel.restorePurchases()
    }
}
