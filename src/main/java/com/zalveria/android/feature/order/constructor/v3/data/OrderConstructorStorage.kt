/*
 * Declares settings for the order constructor as delegated properties provided by
 * BaseChartSettings. Three are boolean states with explicit defaults (true, true and false), and
 * two are created by createPreferenceKey without arguments.
 */
package com.zalveria.android.feature.order.constructor.v3.data

import android.content.Context

import androidx.preference.PreferenceManager

import unnamed.BaseChartSettings

internal class OrderConstructorStorage(context: Context) : BaseChartSettings(context) {
    var isChartOrderPricesEnabled by createOnboardingState(defaultValue = true)

    var isOrderFormPinned by createOnboardingState(defaultValue = true)

    var isDemoFormClosed by createOnboardingState(defaultValue = false)

    var orderFormCollapsingTooltipShowedForUserIdPersistent by createPreferenceKey()

    var chartOrderPricesTooltipShowedForUserIdPersistent by createPreferenceKey()

    /**
     * Holds the app's default SharedPreferences, looked up once through the context passed to the
     * constructor.
     */
    private val defaultPreferences = PreferenceManager.getDefaultSharedPreferences(context)
}
