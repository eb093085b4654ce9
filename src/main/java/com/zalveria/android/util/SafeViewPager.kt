/*
 * Wraps ViewPager so that an IllegalArgumentException thrown while intercepting a touch is
 * swallowed and the touch is reported as not intercepted.
 */
package com.zalveria.android.util

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

open class SafeViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {
  override fun onInterceptTouchEvent(event: MotionEvent) =
    try {
      super.onInterceptTouchEvent(event)
    } catch (e: IllegalArgumentException) {
      false
    }
}
