/*
 * Holds one discover filter paired with its values, with a Moshi JSON adapter generated for it.
 */
package com.zalveria.android.feature.discover.core.data

import com.squareup.moshi.JsonClass
import unnamed.DiscoverFilter
import unnamed.DiscoverFilterValues

@JsonClass(generateAdapter = true)
data class DiscoverFilterDto(
    val filter: DiscoverFilter,
    val values: DiscoverFilterValues,
)
