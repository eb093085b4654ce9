/*
 * Holds one purchasable product's identifier with its plan, billing period and product type, all
 * of them required.
 */
package com.zalveria.android.feature.pro.domain.entity

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.ProductType
import unnamed.BillingPeriod
import unnamed.UserStatus

@JsonClass(generateAdapter = true)
data class ProductModel(
    val id: String,
    val plan: UserStatus,
    val period: BillingPeriod,
    val type: ProductType,
)
