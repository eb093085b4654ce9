/*
 * Holds one app's package id, display name and icon as a plain value.
 */
package com.zalveria.android.util.extensions

import android.graphics.drawable.Drawable

data class ApplicationInfo(
    val packageId: String,
    val name: String,
    val icon: Drawable
)
