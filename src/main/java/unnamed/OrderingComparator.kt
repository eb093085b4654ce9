/*
 * Packs many orderings into one Comparator and picks one by kind, which is fixed at construction.
 * Each call casts both arguments to the type its kind expects, so callers must pass matching
 * elements: a null or wrongly typed one makes the cast throw. Kinds 0, 2, 3, 6, 7 and 14 order the
 * pair inline. The other kinds hand the pair to a static helper, and any kind outside 0 to 14
 * falls through to the last branch.
 */
package unnamed

import androidx.compose.foundation.lazy.layout.AndroidPrefetchScheduler
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItem
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasuredItemKt
import androidx.compose.foundation.lazy.layout.PriorityTask
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.text.android.LayoutIntrinsics
import androidx.constraintlayout.core.utils.GridCore

import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence

import java.io.File

import org.apache.commons.codec.language.bm.Rule

/** Comparator whose ordering is chosen by [kind]. */
class OrderingComparator(@JvmField val kind: Int) : Comparator<Any?> {

    override fun compare(first: Any?, second: Any?): Int {
        return when (kind) {
            0 -> {
                val firstEntry = first as DatedEntry
                val secondEntry = second as DatedEntry
                var result = 0
                // When CrashGuard reports DatedEntrySorter as crashing, the comparison is skipped
                // and 0 is returned, so every pair counts as equal.
                if (!CrashGuard.isCrashing(DatedEntrySorter::class.java)) {
                    try {
                        // Entries without a timestamp first, then newest first.
                        val firstTime = firstEntry.timestamp
                        result = if (firstTime != null) {
                            val secondTime = secondEntry.timestamp
                            // With times 5 and 9, comparing 9 to 5 gives a positive result, so the
                            // entry timed 9 sorts ahead; a present time against a missing one
                            // gives 1, which puts the missing one first.
                            if (secondTime != null) secondTime.compareTo(firstTime) else 1
                        } else {
                            -1
                        }
                    } catch (e: Throwable) {
                        // A throw leaves result at 0, so a failing pair compares as equal instead
                        // of stopping the sort.
                        CrashGuard.handle(DatedEntrySorter::class.java, e)
                    }
                }
                result
            }
            // Hands the cast pair to a static helper; kinds 4, 5, 8 to 13 and the final branch
            // work the same way.
            1 -> AndroidPrefetchScheduler.a(first as PriorityTask, second as PriorityTask)
            // Same ordering as kind 0 but with no crash guard, so an exception from the timestamp
            // comparison reaches the caller.
            2 -> {
                val firstEntry = first as DatedEntry
                val secondEntry = second as DatedEntry
                // Entries without a timestamp first, then newest first.
                val firstTime = firstEntry.timestamp
                if (firstTime != null) {
                    val secondTime = secondEntry.timestamp
                    if (secondTime != null) secondTime.compareTo(firstTime) else 1
                } else {
                    -1
                }
            }
            3 -> {
                // Most recently modified first.
                val file = first as File
                (second as File).lastModified().compareTo(file.lastModified())
            }
            4 -> CrashlyticsReportPersistence.d(first as File, second as File)
            5 -> CrashlyticsReportPersistence.c(first as File, second as File)
            6 -> {
                // Longest first.
                val text = first as String
                (second as String).length - text.length
            }
            // Same rule as kind 2, applied to DatedRecord.
            7 -> {
                val firstRecord = first as DatedRecord
                val secondRecord = second as DatedRecord
                // Records without a timestamp first, then newest first.
                val firstTime = firstRecord.timestamp
                if (firstTime != null) {
                    val secondTime = secondRecord.timestamp
                    if (secondTime != null) secondTime.compareTo(firstTime) else 1
                } else {
                    -1
                }
            }
            8 -> GridCore.a(first as String, second as String)
            9 -> LayoutIntrinsics.a(first as Pair<*, *>, second as Pair<*, *>)
            10 -> LayoutNode.a(first as LayoutNode, second as LayoutNode)
            11 -> LazyLayoutMeasuredItemKt.a(first as LazyLayoutMeasuredItem, second as LazyLayoutMeasuredItem)
            12 -> Rule.Phoneme.a(first as Rule.Phoneme, second as Rule.Phoneme)
            13 -> SessionReportingCoordinator.c(
                first as CrashlyticsReport.CustomAttribute,
                second as CrashlyticsReport.CustomAttribute
            )
            // Ascending order, the only inline kind that is not reversed.
            14 -> (first as Double).compareTo(second as Double)
            else -> com.applovin.impl.e8.b(first as com.applovin.impl.f8, second as com.applovin.impl.f8)
        }
    }
}
