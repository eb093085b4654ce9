/*
 * Uncaught-exception handler that walks the throwable's cause chain. If any stack frame passes
 * CrashFilter.isAppFrame, it logs the crash and sends one report, then hands the throwable to the
 * wrapped default handler, if there is one.
 */
package unnamed

import java.lang.Thread.UncaughtExceptionHandler

class CrashReportHandler(val defaultHandler: UncaughtExceptionHandler?) : UncaughtExceptionHandler {
    companion object {
        @JvmField
        var installed: CrashReportHandler? = null

        @JvmField
        val logger = AppEventsHelper(0, 12)
    }

    override fun uncaughtException(t: Thread, e: Throwable) {
        // Report the crash once if any frame in the cause chain belongs to the app
        var current: Throwable? = e
        var previous: Throwable? = null
        // Comparing by identity with the previous throwable ends the loop when a cause is its own
        // cause.
        search@ while (current != null && current !== previous) {
            for (element in current.stackTrace) {
                if (CrashFilter.isAppFrame(element)) {
                    CrashLogger.log(e)
                    val crashReport = PaidSubscriptionIntents.createReport(e, CrashReportType.CrashReport)
                    crashReport.send()
                    break@search
                }
            }
            previous = current
            current = current.cause
        }

        // Runs whether or not a report was sent.
        defaultHandler?.uncaughtException(t, e)
    }
}
