/*
 * Horizontal scroll view that can be built from XML or code through the overloaded constructors.
 * It scrolls like the platform class, because its onScrollChanged only calls super.
 */
package com.zalveria.android.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.HorizontalScrollView
import unnamed.ScrollChangedListener

class AppHorizontalScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : HorizontalScrollView(context, attrs) {

    // The listener is not stored and never notified
    var onScrollChangedListener: ScrollChangedListener?
        get() = null
        set(value) {}

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
    }
}
