/*
 * Adapts one stored target to several functional interfaces used by database, dependency-injection
 * and stream code. apply(Any) switches on kind to choose how target is cast and what result type
 * is expected. produce, handle, test and the three-argument apply ignore kind and each cast target
 * to one fixed type. Mismatched targets or results fail with a ClassCastException at call time.
 */
package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.zalveria.android.feature.instrument.data.InstrumentDto
import com.zalveria.android.model.entities.BarModelSet
import com.zalveria.android.model.entities.Trades
import com.zalveria.android.model.mapToResource
import com.zalveria.android.model.news.NewsModel
import com.zalveria.android.util.Optional
import com.zalveria.android.util.applyMapper
import com.zalveria.android.util.extensions.applyMapping
import com.zalveria.android.util.extensions.applyTransform
import java.io.IOException
import java.io.RandomAccessFile
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOTriFunction

// kind selects which wrapped function apply() delegates to
class LambdaAdapter(@JvmField val target: Any, @JvmField val kind: Int) :
    ListenerBridge,
    IOTriFunction<ByteArray, Int, Int, Int>,
    Deferred.DeferredHandler<Any?>,
    ContinuationBridge,
    DbFunction,
    SplitStrategy {

    override fun <W> andThen(function: IOFunction<in Int, out W>): IOTriFunction<ByteArray, Int, Int, W> {
        return IOTriFunctionDefaults.andThen(this, function)
    }

    override fun apply(t: Any): Any {
        // The unhandled kinds 7, 10 and 11, and any value above 27 or below 0, reach the else
        // case, which needs a HashMap target and a Cursor argument.
        when (kind) {
            0 -> return (target as FunctionDispatcher3)(t) as List<*>
            1 -> return (target as FunctionDispatcher3)(t) as InstrumentDto
            2 -> return (target as FunctionDispatcher3)(t) as List<*>
            3 -> return (target as FunctionDispatcher3)(t) as Long
            4 -> return (target as ObserverFunctionB)(t) as BarModelSet
            5 -> return (target as FunctionDispatcher3)(t) as OrderbookSnapshot
            6 -> return (target as FunctionDispatcher3)(t) as Trades
            8 -> return (target as RssNewsMapper)(t) as NewsModel
            9 -> return (target as LambdaDispatcher5)(t) as AdvertModel
            // Kinds 12 and 25 to 27 return whatever the helper returns without a cast, unlike the
            // other branches.
            12 -> return mapToResource(target as DispatchFunction3, t)
            // The Int cast boxes the result, since apply returns Any, and a null result fails the
            // cast.
            13 -> return (target as IntValue)(t) as Int
            14 -> return (target as DispatchFunction3)(t) as Int
            15 -> return (target as DispatchFunction3)(t) as List<*>
            16 -> return (target as DispatchingFunction13)(t) as ScreenDescriptor
            17 -> return (target as DispatchFunction3)(t) as Int
            18 -> return (target as RoomXidQuery)(t) as Pair<*, *>
            19 -> return (target as ObserverFunctionB)(t) as ResultModel
            20 -> return (target as ObserverFunctionB)(t) as List<*>
            21 -> return (target as ObserverFunctionB)(t) as MappedResult
            22 -> return (target as DispatchFunction3)(t) as Optional<*>
            23 -> return (target as ObserverFunctionB)(t) as Effect
            24 -> return (target as DispatchFunction3)(t) as Effect
            25 -> return applyMapping(target as DispatchingFunction14, t)
            26 -> return applyTransform(target as DelegatingFunction1, t)
            27 -> return applyMapper(target as DispatchFunction3, t)
            else -> return SQLiteEventStore.I(
                target as HashMap<*, *>,
                t as Cursor,
            )
        }
    }

    /**
     * Ignores kind; target must be a SQLiteDatabase, which is passed to a static helper.
     */
    override fun produce(): Any {
        return SQLiteEventStore.E(target as SQLiteDatabase)
    }

    /**
     * A null provider is passed unchanged to the helper together with target.
     */
    override fun handle(provider: Provider<Any?>?) {
        RemoteConfigDeferredProxy.a(target as CrashlyticsRemoteConfigListener, provider)
    }

    /**
     * Ignores kind. A null or non-Boolean result from the target fails the cast instead of
     * returning false.
     */
    override fun test(e: Any?): Boolean {
        return (target as RequestBody2)(e) as Boolean
    }

    @Throws(IOException::class)
    override fun apply(
        buffer: ByteArray,
        off: Int,
        len: Int
    ): Int {
        // Reads from the file's current pointer and advances it by the number of bytes read, so
        // repeated calls continue where the last one stopped. Returns -1 at the end of the file.
        return (target as RandomAccessFile).read(buffer, off, len)
    }

}
