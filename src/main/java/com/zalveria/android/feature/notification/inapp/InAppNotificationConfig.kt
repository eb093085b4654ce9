/*
 * Moshi-generated JSON model for in-app notification settings: a master switch, per-type flags,
 * and delays or intervals in minutes plus round counts. Any field missing from the JSON falls back
 * to false or zero.
 */
package com.zalveria.android.feature.notification.inapp

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InAppNotificationConfig(
    val enabled: Boolean = false,
    val showAddTickerNotification: Boolean = false,
    val showCreatePriceAlertNotification: Boolean = false,
    val showCreateTechnicalAlertNotification: Boolean = false,
    val showAddAccountNotification: Boolean = false,

    val firstNotificationDelayMinutes: Long = 0,
    val secondNotificationDelayMinutes: Long = 0,

    val regularNotificationIntervalMinutes: Long = 0,

    val roundNotificationIntervalMinutes: Long = 0,
    val notificationRounds: Int = 0,
    val notificationsDuringRound: Int = 0,

    )
