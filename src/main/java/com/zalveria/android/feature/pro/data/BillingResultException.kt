package com.zalveria.android.feature.pro.data

import unnamed.BillingOverride

/**
 * The message includes the billing response code and debug message, so logs show the cause without
 * the result object.
 */
data class BillingResultException(
    val result: BillingOverride
) : Exception("Google Billing failure (${result.responseCode}, ${result.debugMessage})")
