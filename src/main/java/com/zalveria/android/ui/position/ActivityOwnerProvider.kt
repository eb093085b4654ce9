/*
 * Returns the fragment's host activity as a ViewModelStoreOwner; it throws if the fragment is
 * detached.
 */
package com.zalveria.android.ui.position

import android.arch.lifecycle.ViewModelStoreOwner
import android.support.v4.app.Fragment

class ActivityOwnerProvider(private val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return fragment.activity!! as ViewModelStoreOwner
    }
}
