/*
 * Declares a BaseChartSettings subclass built from a Context that adds no members.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BaseChartSettings

class NotificationPermissionStorage constructor(context: Context) :BaseChartSettings(context)
