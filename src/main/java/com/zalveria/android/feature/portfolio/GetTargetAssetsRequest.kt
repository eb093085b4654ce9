/*
 * Defines the target assets request, which declares no properties of its own.
 */
package com.zalveria.android.feature.portfolio

import com.squareup.moshi.JsonClass
import unnamed.AbstractResponseEvent

@JsonClass(generateAdapter = true)
class GetTargetAssetsRequest : AbstractResponseEvent("getTargetAssetsReq", null)
