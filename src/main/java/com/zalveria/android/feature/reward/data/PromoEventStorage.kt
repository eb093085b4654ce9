package com.zalveria.android.feature.reward.data

import android.content.Context
import unnamed.PropertyDelegates

class PromoEventStorage(context: Context) : PropertyDelegates(context) {
    /**
     * Declared with no explicit default, unlike keyActionCount.
     */
    var seenEventsHash by createIntState()
}
