/*
 * Identifies which store a purchase came from, either Google or Apple.
 */
package com.zalveria.android.data.source.network.websocket.dto

internal enum class PurchaseProvider { GOOGLE, APPLE }
