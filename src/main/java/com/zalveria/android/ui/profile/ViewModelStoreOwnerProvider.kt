/*
 * Supplies a Koin ViewModelOwner built from one fragment, which is passed as both of its
 * arguments.
 */
package com.zalveria.android.ui.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner

class ViewModelStoreOwnerProvider(private val storeOwner: Fragment) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        return ViewModelOwner(storeOwner, storeOwner)
    }
}
