/*
 * Holds the in-app purchase configuration: a default plan and period, the product list, tags to
 * show and an optional help URL.
 */
package com.zalveria.android.feature.pro.domain.entity

import com.squareup.moshi.JsonClass
import unnamed.BillingPeriod
import unnamed.UserStatus

@JsonClass(generateAdapter = true)
data class InAppPurchasesConfigModel(
    val defaultPlan: UserStatus,
    val defaultPeriod: BillingPeriod,
    val products: List<ProductModel>,
    val showTags: List<String>,
    val helpUrl: String?,
)
