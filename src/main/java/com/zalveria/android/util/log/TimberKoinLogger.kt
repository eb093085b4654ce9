/*
 * Routes Koin's internal log output through Logger, and so through the planted Timber trees; the
 * DEBUG level given to the superclass sets Koin's threshold.
 */
package com.zalveria.android.util.log

import org.koin.core.logger.Level as KoinLevel
import org.koin.core.logger.Logger as KoinLogger

class TimberKoinLogger : KoinLogger(KoinLevel.DEBUG) {

    override fun display(level: KoinLevel, msg: String) {
        when (level) {
            KoinLevel.DEBUG -> Logger.e(msg)
            KoinLevel.INFO -> Logger.e(msg)
            KoinLevel.WARNING -> Logger.e(msg)
            KoinLevel.ERROR -> Logger.e(msg)
            KoinLevel.NONE -> Unit
        }
    }
}
