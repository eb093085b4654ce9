/*
 * Groups indicators with their limit, the user's sign-in and pro flags, and indicator categories.
 */
package com.zalveria.android.model.entities

data class IndicatorsUiModel(
    val indicators: List<IndicatorModel>,
    val indicatorsLimit: Int,
    val isUserSignedIn: Boolean,
    val isUserPro: Boolean,
    val indicatorCategories: List<IndicatorCategory>
)
