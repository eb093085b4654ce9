/*
 * A function object that, when invoked, fetches ProfileViewModel from Koin for the given fragment,
 * scoped by whatever owner the supplied lambda returns.
 */
package com.zalveria.android.ui.profile

import androidx.fragment.app.Fragment
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel
import unnamed.ProfileViewModel

class ProfileViewModelProvider(
    private val fragment: Fragment, private val owner: () -> ViewModelOwner
) : () -> ProfileViewModel {
    override fun invoke(): ProfileViewModel {
        return fragment.getViewModel(owner = owner)
    }
}
