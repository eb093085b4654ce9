/*
 * Adapts one stored object to twelve callback interfaces, so a single class can serve each of
 * them. Every override casts delegate to the type it needs and forwards the call. A delegate of
 * the wrong type therefore fails with ClassCastException when the callback runs, not when the
 * handler is built. Only get, apply and split read kind to choose a target; the other overrides
 * ignore it. No state is kept beyond the two constructor values.
 */
package unnamed

import android.text.StaticLayout
import androidx.constraintlayout.compose.State
import androidx.constraintlayout.core.state.CorePixelDp
import androidx.core.os.CancellationSignal
import androidx.core.widget.NestedScrollView
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.internal.StaticLayoutBuilderConfigurer
import com.google.android.material.textfield.TextInputLayout
import com.google.common.base.CharMatcher
import com.google.common.base.Splitter
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import dev.skomlach.biometric.compat.engine.internal.fingerprint.SamsungFingerprintModule
import java.io.IOException
import java.nio.file.attribute.FileAttribute
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt
import org.apache.commons.io.function.IOSupplier
import org.apache.commons.io.input.SequenceReader
import android.view.ViewGroup

/**
 * Shared callback implementation; [kind] selects which behaviour applies to [delegate].
 */
class DelegatingHandler(
    @JvmField val delegate: Any,
    @JvmField val kind: Int,
) :
    Continuation<Any?, Any?>,
    NestedScrollView.OnScrollChangeListener,
    DatabaseSource,
    CorePixelDp,
    SplitStrategy,
    StaticLayoutBuilderConfigurer,
    IOSupplier<FileAttribute<*>?>,
    ValueMapper,
    CancellationSignal.OnCancelListener,
    OnCompleteListener<Any?>,
    ValuePredicate,
    ValueSupplier
{
    override fun onScrollChange(
        view: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        val adapter = delegate as BottomSheetContainer
        // The top is read before updateBounds so the shift it causes can be added to translationY;
        // for example, a top moving from 120 to 90 lowers translationY by 30.
        val oldTop = adapter.bounds.top
        val contentView = adapter.window.decorView as ViewGroup
        adapter.updateBounds(contentView)
        adapter.translationY += adapter.bounds.top - oldTop
    }

    override fun toPixels(value: Float): Float {
        return State.a(delegate as State, value)
    }

    override fun get(): FileAttribute<*>? {
        return when (kind) {
            // Kind 20 returns the delegate itself. Any other kind throws an IOException with the
            // delegate as its cause, which needs the delegate to be an IOException.
            20 -> delegate as FileAttribute<*>
            else -> throw IOException("Could not find user", delegate as IOException)
        }
    }

    override fun configure(builder: StaticLayout.Builder) {
        TextInputLayout.b(delegate as TextInputLayout, builder)
    }

    override fun then(task: Task<Any?>): Any? {
        return SessionReportingCoordinator.b(delegate as SessionReportingCoordinator, task)
    }

    override fun getWritableDatabase(): Any? {
        return (delegate as DatabaseHelper).writableDatabase
    }

    // The result is cast to Boolean, so the function must return a non-null Boolean.
    override fun test(value: Any?): Boolean {
        return (delegate as SwitchedFunction).invoke(value) as Boolean
    }

    override fun apply(value: Any?): Any? {
        // Kinds 7 to 10 all go to SelectorFunction, and 11, 17 and 18 go to SwitchedFunction.
        // Kinds 25 to 28 and any unlisted kind go to MappingFunction. Case order does not matter
        // because every branch value is distinct.
        return when (kind) {
            2 -> (delegate as LambdaDispatcher5).invoke(value)
            3 -> (delegate as SwitchFunction1).invoke(value)
            5 -> (delegate as SearchResultsHandler).invoke(value)
            7 -> (delegate as SelectorFunction).invoke(value)
            8 -> (delegate as SelectorFunction).invoke(value)
            9 -> (delegate as SelectorFunction).invoke(value)
            10 -> (delegate as SelectorFunction).invoke(value)
            11 -> (delegate as SwitchedFunction).invoke(value)
            16 -> (delegate as RowMapper).invoke(value)
            17 -> (delegate as SwitchedFunction).invoke(value)
            18 -> (delegate as SwitchedFunction).invoke(value)
            24 -> (delegate as StateFunction).invoke(value)
            25 -> (delegate as MappingFunction).invoke(value)
            26 -> (delegate as MappingFunction).invoke(value)
            28 -> (delegate as MappingFunction).invoke(value)
            27 -> (delegate as MappingFunction).invoke(value)
            else -> (delegate as MappingFunction).invoke(value)
        }
    }

    override fun supply(): Any? {
        return SequenceReader.d(delegate as SequenceReader)
    }

    override fun onComplete(task: Task<Any?>) {
        TasksKt.b(delegate as CompletableDeferred<*>, task)
    }

    override fun split(
        splitter: Splitter,
        sequence: CharSequence?,
    ): MutableIterator<*> {
        return when (kind) {
            // Kind 13 treats the delegate as a CharMatcher; every other kind expects a
            // SplitMatcher.
            13 -> Splitter.a(delegate as CharMatcher, splitter, sequence)
            else -> Splitter.d(delegate as SplitMatcher, splitter, sequence)
        }
    }

    override fun onCancel() {
        SamsungFingerprintModule.b(delegate as SamsungFingerprintModule)
    }
}
