/*
 * Point tests on RectF that include the edges; containsInclusive also rejects empty or inverted
 * rectangles.
 */
package com.zalveria.android.util.extensions

import android.graphics.RectF

fun RectF.containsInclusive(x: Float, y: Float) =
    left < right && top < bottom && x >= left && x <= right && y >= top && y <= bottom

fun RectF.containsY(y: Float) = y >= top && y <= bottom
