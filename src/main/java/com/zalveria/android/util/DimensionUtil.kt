package com.zalveria.android.util

import android.content.Context
import android.util.TypedValue

/** Density-independent pixels to pixels with the display metrics of the given context. */
fun dpToPx(dp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)

@JvmName("floatDpToPx")
fun Float.dpToPx(context: Context): Float = dpToPx(this, context)

/** Scale-independent pixels to pixels with the display metrics of the given context. */
fun spToPx(sp: Float, context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.resources.displayMetrics)
