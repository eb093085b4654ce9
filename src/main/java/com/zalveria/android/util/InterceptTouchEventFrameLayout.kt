/*
 * A FrameLayout that, while interceptTouchEvents is true, claims every touch gesture for itself,
 * so its children stop receiving those events.
 */
package com.zalveria.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class InterceptTouchEventFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var interceptTouchEvents: Boolean = false

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When the flag is false, the normal FrameLayout interception decision applies.
        return interceptTouchEvents || super.onInterceptTouchEvent(ev)
    }
}
