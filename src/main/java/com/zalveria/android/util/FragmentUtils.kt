/*
 * Both helpers look up a T: the parent fragment first, then the hosting activity, otherwise null.
 */
package com.zalveria.android.util

import androidx.fragment.app.Fragment

inline fun <reified T : Any> Fragment.findParentOfType(): T? {
    return (parentFragment as? T) ?: (activity as? T)
}

inline fun <reified T : Any> Fragment.getParentOfType(): T? {
    return (parentFragment as? T) ?: (activity as? T)
}
