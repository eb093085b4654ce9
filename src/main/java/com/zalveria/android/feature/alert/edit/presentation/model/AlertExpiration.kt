/*
 * Parcelable value that pairs an alert's expiration Duration with the UserStatus given as
 * nextPlan.
 */
package com.zalveria.android.feature.alert.edit.presentation.model

import android.os.Parcelable
import java.time.Duration
import kotlinx.parcelize.Parcelize
import unnamed.UserStatus

@Parcelize
data class AlertExpiration(val duration: Duration, val nextPlan: UserStatus) : Parcelable
