/*
 * One adapter object stands in for a mapping function, an IO supplier or a synchronization
 * critical section; kind picks both the interface method that is meant and the type that target is
 * cast to. Each method's else branch takes every kind it does not list. A kind used with the wrong
 * method therefore casts target to that branch's type and throws ClassCastException unless the
 * target happens to fit.
 */
package unnamed

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import org.apache.commons.io.function.IOBaseStream
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IORunnable
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.UncheckedBufferedReader
import org.apache.commons.io.input.UncheckedFilterInputStream
import org.apache.commons.io.input.UncheckedFilterReader

class FunctionAdapter2(val target: Any?, val kind: Int) : ValueMapper, IOSupplier<Any?>, IOFunction<Any?, Any?>, SynchronizationGuard.CriticalSection<Any?> {
    /**
     * Except for kind 5, the input is forced non-null before the target is invoked, so a null
     * input throws NullPointerException. Unlisted kinds, such as 1 or 4, invoke an
     * AuthEffectHandler.
     */
    override fun apply(t: Any?): Any? {
        return when (kind) {
            0 -> {
                (target as NewsModelMapper)(t!!)
            }

            5 -> {
                (target as IOBaseStream<*, *, *>).onClose(t as IORunnable)
            }

            9 -> {
                (target as ErrorMapper)(t!!)
            }

            10 -> {
                (target as ErrorMapper)(t!!)
            }

            11 -> {
                (target as ErrorMapper)(t!!)
            }

            12 -> {
                (target as AuthEffectHandler)(t!!)
            }

            13 -> {
                (target as ErrorMapper)(t!!)
            }

            14 -> {
                (target as LambdaDispatcher8)(t!!)
            }

            15 -> {
                (target as AuthEffectHandler)(t!!)
            }

            16 -> {
                (target as ErrorMapper)(t!!)
            }

            17 -> {
                (target as AuthEffectHandler)(t!!)
            }

            18 -> {
                (target as ErrorMapper)(t!!)
            }

            19 -> {
                (target as AuthEffectHandler)(t!!)
            }

            20 -> {
                (target as AuthEffectHandler)(t!!)
            }

            21 -> {
                (target as AuthEffectHandler)(t!!)
            }

            22 -> {
                (target as AuthEffectHandler)(t!!)
            }

            23 -> {
                (target as AuthEffectHandler)(t!!)
            }

            24 -> {
                (target as ErrorMapper)(t!!)
            }

            25 -> {
                (target as AuthEffectHandler)(t!!)
            }

            26 -> {
                (target as ErrorMapper)(t!!)
            }

            27 -> {
                (target as AuthEffectHandler)(t!!)
            }

            28 -> {
                (target as LambdaDispatcher8)(t!!)
            }

            else -> {
                (target as AuthEffectHandler)(t!!)
            }
        }
    }

    /**
     * Kind 6 cleans up the event store, kind 7 loads client metrics, and any other kind passes the
     * target to Uploader.c.
     */
    override fun execute(): Any? {
        return when (kind) {
            6 -> {
                (target as EventStore).cleanUp()
            }

            7 -> {
                (target as ClientHealthMetricsStore).loadClientMetrics()
            }

            else -> {
                Uploader.c(target as Uploader)
            }
        }
    }

    /**
     * Kinds 2 and 3 pass their builder to that builder class's b method; any other kind does the
     * same with UncheckedFilterReader.Builder.
     */
    override fun get(): Any? {
        return when (kind) {
            2 -> {
                UncheckedBufferedReader.Builder.b(target as UncheckedBufferedReader.Builder)
            }

            3 -> {
                UncheckedFilterInputStream.Builder.b(target as UncheckedFilterInputStream.Builder)
            }

            else -> {
                UncheckedFilterReader.Builder.b(target as UncheckedFilterReader.Builder)
            }
        }
    }
}
