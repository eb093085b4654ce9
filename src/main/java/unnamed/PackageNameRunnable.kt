/*
 * Reports the app's package name, together with billingClientVersion, to BillingReporter on
 * whatever thread runs this Runnable. The report is skipped when CrashTracker already marks
 * BillingReporter as crashed.
 */
package unnamed

import android.content.Context

/**
 * Both type branches run the same steps, so type has no effect on the outcome.
 */
class PackageNameRunnable(
    val billingClientVersion: BillingClientInfo,
    val context: Context,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                if (!CrashTracker.isCrashed(BillingReporter::class.java)) {
                    try {
                        val packageName = context.packageName
                        BillingReporter.reportPackage(billingClientVersion, packageName)
                    } catch (th: Throwable) {
                        CrashTracker.recordCrash(BillingReporter::class.java, th)
                    }
                }
                return
            }
            else -> {
                if (!CrashTracker.isCrashed(BillingReporter::class.java)) {
                    try {
                        val packageName = context.packageName
                        BillingReporter.reportPackage(billingClientVersion, packageName)
                    } catch (th: Throwable) {
                        CrashTracker.recordCrash(BillingReporter::class.java, th)
                    }
                }
                return
            }
        }
    }
}
