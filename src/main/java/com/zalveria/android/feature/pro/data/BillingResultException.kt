/*
 * Wraps a failed BillingResult as an exception whose message carries the result's response code
 * and debug message.
 */
package com.zalveria.android.feature.pro.data

import com.android.billingclient.api.BillingResult

data class BillingResultException(
    val result: BillingResult
) : Exception("Google Billing failure (${result.responseCode}, ${result.debugMessage})")
