/*
 * Replaces the fragment in a container inside one transaction; the default container is the
 * activity's content view.
 */
package com.zalveria.android.util.extensions

import android.annotation.SuppressLint
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction

@SuppressLint("CommitTransaction")
fun FragmentManager.start(
    fragment: Fragment,
    container: Int = android.R.id.content,
    tag: String? = null,
    commitImmediate: Boolean = false,
    additionalAction: FragmentTransaction.() -> FragmentTransaction = { this },
) {
    // additionalAction runs before replace, so calls that must come first, such as
    // setCustomAnimations, apply to it; commitNow runs synchronously, while commit schedules the
    // transaction.
    beginTransaction().additionalAction().replace(container, fragment, tag).apply {
        if (commitImmediate) commitNow() else commit()
    }
}
