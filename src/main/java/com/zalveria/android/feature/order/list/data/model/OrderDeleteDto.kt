/*
 * Holds one required Long id, read and written under the key "id".
 */
package com.zalveria.android.feature.order.list.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class OrderDeleteDto(val id: Long)
