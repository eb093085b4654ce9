package com.zalveria.android.util.extensions

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.zalveria.android.util.getExchangeLogoUrl

// The exchange logo loader of ImageViewExtKt.kt, which is still in the list (its Glide helpers are
// missing); this file goes when that one compiles.
fun ImageView.loadExchangeLogo(exchangeId: String) {
    Glide.with(this).load(getExchangeLogoUrl(context, exchangeId)).into(this)
}
