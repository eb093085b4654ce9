package com.zalveria.android.util

data class MinMax(var min: Double = 0.0, var max: Double = 0.0)
