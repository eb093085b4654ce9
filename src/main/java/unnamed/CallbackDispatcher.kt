/*
 * Bundles many callback and function interfaces into one object whose behaviour is fixed by the
 * kind chosen at construction. Overrides that branch on kind pick a target by its value and fall
 * back to a default branch for any unlisted value. Others, such as countLength and onFinished,
 * ignore kind. The IOFunction composition overloads hand this object to static helpers, and the
 * companion holds plain cast helpers.
 */
package unnamed

import android.app.RemoteAction
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.text.Editable

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.TextInclusionStrategy

import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.sdk.pass.SpassFingerprint
import com.zalveria.android.model.Failure

import dev.skomlach.biometric.compat.engine.internal.fingerprint.SamsungFingerprintModule

import java.nio.file.FileVisitResult
import java.nio.file.attribute.FileAttribute
import java.util.function.Consumer
import java.util.function.Function
import java.util.function.Supplier

import org.apache.commons.io.function.IOConsumer
import org.apache.commons.io.function.IOFunction
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.function.g
import org.apache.commons.io.output.ThresholdingOutputStream

/**
 * Shared implementation of several callback interfaces; [kind] selects the behaviour each call runs.
 */
class CallbackDispatcher(@JvmField val kind: Int) : DbFunction, SpassFingerprint.RegisterListener, Callback, SourceAdapter, TextInclusionStrategy, TextInputLayout.LengthCounter, IOFunction<Any?, Any?>, ListenerBridge {
    /**
     * Kinds 5 and 6 choose their own handlers, and every other kind gets StandardMetricHandler.
     */
    override fun create(data: MetricData, context: HandlerContext, options: HandlerOptions): MetricHandler = when (kind) {
        5 -> BasicMetricHandler(data, options)
        6 -> AlternateMetricHandler(data, options)
        else -> StandardMetricHandler(data, options)
    }

    override fun andThen(consumer: Consumer<in Any?>): IOConsumer<Any?> = g.a(this, consumer)

    /**
     * The argument must fit the cast for the kind, or a ClassCastException is thrown. Kind 1
     * advances the cursor and returns whether it moved. Any unlisted kind treats the argument as a
     * Throwable and wraps it in Failure.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        0 -> SQLiteEventStore.G(o as Throwable)
        1 -> (o as Cursor).moveToNext()
        2 -> SQLiteEventStore.C(o as SQLiteDatabase)
        3 -> SQLiteEventStore.p(o as Throwable)
        28 -> ThresholdingOutputStream.d(o as ThresholdingOutputStream)
        else -> Failure<Any>(o as Throwable)
    }

    override fun asFunction(): Function<Any?, Any?> = g.e(this)

    /**
     * The cast is unchecked, so a wrong type argument only shows up where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <V> compose(function: Function<in V, out Any?>): IOFunction<V, Any?> = g.f(this, function) as IOFunction<V, Any?>

    override fun countLength(editable: Editable?): Int = TextInputLayout.c(editable)

    /**
     * Only kinds 18 and 19 return an attribute; any other kind calls unsupportedAttribute and then
     * throws NullPointerException.
     */
    override fun get(): FileAttribute<*> = when (kind) {
        18 -> FileAttributeFactory.fileAttribute()
        19 -> FileAttributeFactory.defaultFileAttribute()
        else -> {
            FileAttributeFactory.unsupportedAttribute()
            throw NullPointerException()
        }
    }

    /**
     * Kinds 24 and 25 each choose their own check, and every other kind uses the third one.
     */
    override fun isIncluded(rect: Rect, rect1: Rect): Boolean = when (kind) {
        24 -> TextInclusionStrategy.c(rect, rect1)
        25 -> TextInclusionStrategy.a(rect, rect1)
        else -> TextInclusionStrategy.b(rect, rect1)
    }

    override fun onFinished() {
        SamsungFingerprintModule.a()
    }

    /**
     * This overload differs from the earlier andThen only by taking an IOConsumer instead of a
     * java.util.function.Consumer.
     */
    override fun andThen(consumer: IOConsumer<in Any?>): IOConsumer<Any?> = g.b(this, consumer)

    /**
     * Each helper casts without checking first, so a null or wrong-type value throws.
     */
    companion object {
        @JvmStatic
        fun asRemoteAction(o: Any?): RemoteAction = o as RemoteAction

        @JvmStatic
        fun asShortcutInfo(o: Any?): ShortcutInfo = o as ShortcutInfo

        @JvmStatic
        fun asShortcutManager(o: Any?): ShortcutManager = o as ShortcutManager

        @JvmStatic
        fun asFileVisitResult(o: Any?): FileVisitResult = o as FileVisitResult

        @JvmStatic
        fun shortcutManagerClass(): Class<*> = ShortcutManager::class.java
    }

    @Suppress("UNCHECKED_CAST")
    override fun <V> compose(function: IOFunction<in V, out Any?>): IOFunction<V, Any?> = g.g(this, function) as IOFunction<V, Any?>

    @Suppress("UNCHECKED_CAST")
    override fun <V> andThen(function: Function<in Any?, out V>): IOFunction<Any?, V> = g.c(this, function) as IOFunction<Any?, V>

    override fun compose(supplier: Supplier<out Any?>): IOSupplier<Any?> = g.h(this, supplier)

    @Suppress("UNCHECKED_CAST")
    override fun <V> andThen(function: IOFunction<in Any?, out V>): IOFunction<Any?, V> = g.d(this, function) as IOFunction<Any?, V>

    override fun compose(supplier: IOSupplier<out Any?>): IOSupplier<Any?> = g.i(this, supplier)
}
