/*
 * Maps each alert status to a label string resource and a colour resource ID, which must be
 * resolved through resources before it can be used as an ARGB value.
 */
package com.zalveria.android.model.enums

import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.zalveria.android.R

enum class AlertStatus(@StringRes val stringResId: Int, @ColorRes val colorResId: Int) {
    Enabled(R.string.alert_status_active, R.color.brand_green),
    Disabled(R.string.alert_status_disabled, R.color.material_grey_500),
    Expired(R.string.alert_status_expired, R.color.brand_red_2),
    Filled(R.string.alert_status_filled, R.color.accent)
}
