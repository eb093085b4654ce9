/*
 * Exception subclass that adds no message, cause or members of its own.
 */
package com.zalveria.android.feature.alert.list.presentation

class NotificationPermissionException : Exception()
