/*
 * Gathers many one-argument functions in one class, chosen by kind. Kind 0 turns a list of update
 * results into a WorkManager result. Kinds 1 to 12 pass a WindowInsetsHolder to a
 * WindowInsetsPadding helper, 13 and 14 pass a WindowMetricsCalculator to its companion, and 15
 * passes a constraint controller to WorkConstraintsTracker. Kind 16 and above pass a SQLite
 * connection to a work DAO helper. Each branch casts input without checking, so the wrong type
 * throws ClassCastException.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt
import androidx.sqlite.SQLiteConnection
import androidx.window.layout.WindowMetricsCalculator
import androidx.work.ListenableWorker
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.model.WorkProgressDao_Impl
import androidx.work.impl.model.WorkSpecDao_Impl

class WorkResultMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(input: Any?): Any? {
        when (kind) {
            0 -> {
                val list = input as List<*>
                // An empty list succeeds. Otherwise a RetryUpdate anywhere makes WorkManager retry
                // the work, and any other list succeeds. For example, [RetryUpdate, x] gives
                // retry, while [] or [x] gives success.
                return if (list.isEmpty()) {
                    ListenableWorker.Result.success()
                } else if (list.any { it == RetryUpdate }) {
                    ListenableWorker.Result.retry()
                } else {
                    ListenableWorker.Result.success()
                }
            }
            // Kinds 1 to 12 differ only in which helper gets the holder. The helper's result is
            // returned as it is.
            1 -> return WindowInsetsPadding_androidKt.j(input as WindowInsetsHolder)
            2 -> return WindowInsetsPadding_androidKt.g(input as WindowInsetsHolder)
            3 -> return WindowInsetsPadding_androidKt.c(input as WindowInsetsHolder)
            4 -> return WindowInsetsPadding_androidKt.b(input as WindowInsetsHolder)
            5 -> return WindowInsetsPadding_androidKt.e(input as WindowInsetsHolder)
            6 -> return WindowInsetsPadding_androidKt.k(input as WindowInsetsHolder)
            7 -> return WindowInsetsPadding_androidKt.i(input as WindowInsetsHolder)
            8 -> return WindowInsetsPadding_androidKt.d(input as WindowInsetsHolder)
            9 -> return WindowInsetsPadding_androidKt.l(input as WindowInsetsHolder)
            10 -> return WindowInsetsPadding_androidKt.f(input as WindowInsetsHolder)
            11 -> return WindowInsetsPadding_androidKt.h(input as WindowInsetsHolder)
            12 -> return WindowInsetsPadding_androidKt.a(input as WindowInsetsHolder)
            13 -> return WindowMetricsCalculator.Companion.b(input as WindowMetricsCalculator)
            14 -> return WindowMetricsCalculator.Companion.a(input as WindowMetricsCalculator)
            15 -> return WorkConstraintsTracker.a(input as ConstraintController<*>)
            16 -> return WorkProgressDao_Impl.c(input as SQLiteConnection)
            17 -> return WorkSpecDao_Impl.x(input as SQLiteConnection)
            18 -> return WorkSpecDao_Impl.c(input as SQLiteConnection)
            19 -> return WorkSpecDao_Impl.H(input as SQLiteConnection)
            20 -> return WorkSpecDao_Impl.E(input as SQLiteConnection)
            21 -> return WorkSpecDao_Impl.a(input as SQLiteConnection)
            22 -> return WorkSpecDao_Impl.z(input as SQLiteConnection)
            23 -> return WorkSpecDao_Impl.l(input as SQLiteConnection)
            24 -> return WorkSpecDao_Impl.B(input as SQLiteConnection)
            // Any kind not matched above, including negatives and values over 25, falls to the
            // final branch.
            25 -> return WorkSpecDao_Impl.i(input as SQLiteConnection)
            else -> return WorkSpecDao_Impl.v(input as SQLiteConnection)
        }
    }
}
