/*
 * Pairs a OneSignal log level with one log entry string.
 */
package unnamed

import com.onesignal.debug.LogLevel

data class OneSignalLogEvent(val level: LogLevel, val entry: String)
